/*
 * Serializable holder for one pre-filter form, checked by CreatePreFilterValidator, which requires
 * preFilterName and then pluginName. It holds the filter, plugin and account names, a flag and
 * mode, the installed pre-filters and an attribute table. CreateContentProviderBean stores these
 * beans in both its pre-filter and keyword Vectors.
 */
package lansatro.mmp.application.cpadmin.view;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

public class CreatePreFilterBean implements Serializable {
    private String preFilterName;
    private String flag;
    private String pluginName;
    private List installedPreFilters;
    private String accountName;
    /**
     * Package-private and left null, so readers must check getAttributes before use.
     */
    Hashtable attributes = null;
    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Sets flag to "" so a new bean reports an empty flag instead of null; all other fields,
     * including attributes and installedPreFilters, stay null.
     */
    public CreatePreFilterBean() {
        flag = "";
    }

    public String getPreFilterName() {
        return preFilterName;
    }

    public void setPreFilterName(String preFilterName) {
        this.preFilterName = preFilterName;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List getInstalledPreFilters() {
        return installedPreFilters;
    }

    public void setInstalledPreFilters(List installedPreFilters) {
        this.installedPreFilters = installedPreFilters;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Hashtable getAttributes() {
        return attributes;
    }

    public void setAttributes(Hashtable attributes) {
        this.attributes = attributes;
    }
}
