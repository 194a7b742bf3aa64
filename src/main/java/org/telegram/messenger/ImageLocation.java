package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Where an image comes from: a photo size of a photo or document on the server, a document, a
 * file on the device, or a map tile (a web file).
 */
public class ImageLocation {

    public int dc_id;
    public TLRPC.Document document;
    /** The document whose thumb photoSize is. */
    public TLRPC.Document documentForThumb;
    public TLRPC.Photo photo;
    public TLRPC.PhotoSize photoSize;
    public TLRPC.FileLocation location;
    public String path;
    public WebFile webFile;
    public long photoPeerId;
    /** The id of a profile photo, which is loaded through its peer. */
    public long photoId;
    public int photoPeerType;
    public long currentSize;

    public static final int TYPE_BIG = 0;
    public static final int TYPE_SMALL = 1;

    /** The photo size of a photo or of a document (its thumb), by what the parent is. */
    public static ImageLocation getForObject(TLRPC.PhotoSize photoSize, TLObject object) {
        if (object instanceof TLRPC.Photo) {
            return getForPhoto(photoSize, (TLRPC.Photo) object);
        } else if (object instanceof TLRPC.Document) {
            return getForDocument(photoSize, (TLRPC.Document) object);
        }
        return null;
    }

    public static ImageLocation getForPhoto(TLRPC.PhotoSize photoSize, TLRPC.Photo photo) {
        if (photoSize == null || photo == null || photoSize instanceof TLRPC.TL_photoStrippedSize && photoSize.bytes == null) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.photo = photo;
        imageLocation.photoSize = photoSize;
        imageLocation.location = photoSize.location;
        imageLocation.dc_id = photo.dc_id;
        imageLocation.currentSize = photoSize.size;
        return imageLocation;
    }

    public static ImageLocation getForDocument(TLRPC.Document document) {
        if (document == null || document instanceof TLRPC.TL_documentEmpty) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.document = document;
        imageLocation.dc_id = document.dc_id;
        imageLocation.currentSize = document.size;
        return imageLocation;
    }

    public static ImageLocation getForDocument(TLRPC.PhotoSize photoSize, TLRPC.Document document) {
        if (photoSize == null || document == null || photoSize instanceof TLRPC.TL_photoStrippedSize && photoSize.bytes == null) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.documentForThumb = document;
        imageLocation.photoSize = photoSize;
        imageLocation.location = photoSize.location;
        imageLocation.dc_id = document.dc_id;
        imageLocation.currentSize = photoSize.size;
        return imageLocation;
    }

    public static ImageLocation getForPath(String path) {
        if (path == null) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.path = path;
        return imageLocation;
    }

    public static ImageLocation getForWebFile(WebFile webFile) {
        if (webFile == null) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.webFile = webFile;
        return imageLocation;
    }

    /** The user's profile photo, big (TYPE_BIG) or small (TYPE_SMALL). */
    public static ImageLocation getForUser(TLRPC.User user, int type) {
        if (user == null || user.photo == null || user.photo instanceof TLRPC.TL_userProfilePhotoEmpty) {
            return null;
        }
        if (user.photo.photo_id == 0) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.photoId = user.photo.photo_id;
        imageLocation.dc_id = user.photo.dc_id;
        imageLocation.photoPeerId = user.id;
        imageLocation.photoPeerType = type;
        return imageLocation;
    }

    /** The chat's photo, big (TYPE_BIG) or small (TYPE_SMALL). */
    public static ImageLocation getForChat(TLRPC.Chat chat, int type) {
        if (chat == null || chat.photo == null || chat.photo instanceof TLRPC.TL_chatPhotoEmpty) {
            return null;
        }
        if (chat.photo.photo_id == 0) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.photoId = chat.photo.photo_id;
        imageLocation.dc_id = chat.photo.dc_id;
        imageLocation.photoPeerId = -chat.id;
        imageLocation.photoPeerType = type;
        return imageLocation;
    }

    /** The key that the image cache keeps this image under. */
    public String getKey(Object parentObject, Object fullObject, boolean url) {
        if (path != null) {
            return Utilities.MD5(path);
        } else if (webFile != null) {
            return Utilities.MD5(webFile.url);
        } else if (document != null) {
            return document.dc_id + "_" + document.id;
        } else if (photoSize != null && photoSize.location != null) {
            return photoSize.location.volume_id + "_" + photoSize.location.local_id;
        } else if (location != null) {
            return location.volume_id + "_" + location.local_id;
        } else if (photoId != 0) {
            return photoId + "_" + photoPeerType;
        }
        return null;
    }
}
