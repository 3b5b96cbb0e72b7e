/*
 * This type declares nothing of its own and carries only the members inherited from
 * ContentProvider.
 */
package lansatro.mmp.application.cpadmin.view;

import lansatro.mmp.application.cpadmin.model.ContentProvider;

public class UpdateContentProviderBean extends ContentProvider {
}
