package callbacks

/**
 * A callback that a binding holds for its payload.
 */
interface FolderFileCallback
