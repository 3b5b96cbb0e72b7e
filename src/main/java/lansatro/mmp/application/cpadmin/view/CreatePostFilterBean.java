/*
 * Serializable holder for one post-filter form, used as the target of CreatePostFilterValidator,
 * which requires postFilterName and then pluginName to be non-empty. It carries the account,
 * filter and plugin names, mode and flag, the list of installed post-filters and an attribute
 * table. Instances are collected in CreateContentProviderBean's post-filter Vector.
 */
package lansatro.mmp.application.cpadmin.view;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

public class CreatePostFilterBean implements Serializable {
    private String accountName;
    private String postFilterName;
    private String flag;
    private String pluginName;
    private List installedPostFilters;
    /**
     * Package-private and null by default; getAttributes returns null until setAttributes runs.
     */
    Hashtable attributes = null;
    /**
     * With no constructor, flag, mode and the installed list also start null, unlike
     * CreatePreFilterBean, which sets flag to "".
     */
    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPostFilterName() {
        return postFilterName;
    }

    public void setPostFilterName(String postFilterName) {
        this.postFilterName = postFilterName;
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

    public List getInstalledPostFilters() {
        return installedPostFilters;
    }

    public void setInstalledPostFilters(List installedPostFilters) {
        this.installedPostFilters = installedPostFilters;
    }

    public Hashtable getAttributes() {
        return attributes;
    }

    public void setAttributes(Hashtable attributes) {
        this.attributes = attributes;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
