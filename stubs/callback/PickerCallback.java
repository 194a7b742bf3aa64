/*
 * Stand-in for EasyPhotos' album callback type (com.huantansheng.easyphotos, not served), under
 * the package that app/ui/styles/PickerFacade and picker/builder/PickerBuilder name: what the
 * caller hands to a picker launch, kept in config.PickerConfig.callback.
 */
package callback;

public interface PickerCallback {
}
