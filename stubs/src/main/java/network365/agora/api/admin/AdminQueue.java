/*
 * Stand-in for the messaging server's admin API: a queue as the server reports it.
 */
package network365.agora.api.admin;

/**
 * A queue of an account. The server replaces the object when the queue is updated.
 */
public class AdminQueue {

    private String name;

    private String description;

    AdminQueue(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
