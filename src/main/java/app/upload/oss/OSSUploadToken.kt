/*
 * Holds the bucket, directory and endpoint that uploadToOss needs for one upload.
 */
package app.upload.oss

data class OSSUploadToken (
    val bucket: String,
    val dir: String,
    val endpoint: String
)
