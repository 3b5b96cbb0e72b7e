-- CP Admin schema for MariaDB/MySQL. Load into an empty database.

CREATE TABLE users (
    username VARCHAR(50) NOT NULL PRIMARY KEY,
    password VARCHAR(50) NOT NULL,
    enabled BOOLEAN NOT NULL
) ENGINE=InnoDB;

CREATE TABLE authorities (
    username VARCHAR(50) NOT NULL,
    authority VARCHAR(50) NOT NULL,
    FOREIGN KEY (username) REFERENCES users (username) ON DELETE CASCADE
) ENGINE=InnoDB;

CREATE TABLE content_provider (
    username VARCHAR(50) NOT NULL PRIMARY KEY,
    account_name VARCHAR(100),
    password VARCHAR(50),
    address VARCHAR(255),
    contact_person VARCHAR(100),
    contact_phone VARCHAR(50),
    service_description VARCHAR(255),
    accound_locked BOOLEAN NOT NULL DEFAULT FALSE,
    account_expired BOOLEAN NOT NULL DEFAULT FALSE,
    created_date DATETIME,
    modified_date DATETIME,
    expiration_date DATETIME
) ENGINE=InnoDB;

CREATE TABLE content_type (
    content_type VARCHAR(100) NOT NULL PRIMARY KEY,
    username VARCHAR(50),
    keyword VARCHAR(100),
    launched_date DATETIME
) ENGINE=InnoDB;

CREATE TABLE cp_service_request (
    cp_request_id VARCHAR(50) NOT NULL PRIMARY KEY,
    username VARCHAR(50),
    keyword VARCHAR(100),
    content_type VARCHAR(100),
    status VARCHAR(20),
    created_date DATETIME(3),
    modified_date DATETIME(3)
) ENGINE=InnoDB;

-- The first operator: admin / admin (MD5 of the password, no salt).
INSERT INTO users VALUES ('admin', '21232f297a57a5a743894a0e4a801fc3', TRUE);
INSERT INTO authorities VALUES ('admin', 'ROLE_ADMIN');
