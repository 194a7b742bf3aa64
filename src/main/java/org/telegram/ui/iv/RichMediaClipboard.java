package org.telegram.ui.iv;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * The photos and documents of the last copied range of blocks: the copied HTML names media by id,
 * and a paste finds them here.
 */
public class RichMediaClipboard {

    private static final ArrayList<TLRPC.Photo> photos = new ArrayList<>();
    private static final ArrayList<TLRPC.Document> documents = new ArrayList<>();

    public static synchronized void set(ArrayList<TLRPC.Photo> newPhotos, ArrayList<TLRPC.Document> newDocuments) {
        photos.clear();
        documents.clear();
        if (newPhotos != null) photos.addAll(newPhotos);
        if (newDocuments != null) documents.addAll(newDocuments);
    }

    public static synchronized TLRPC.Photo photo(long id) {
        for (TLRPC.Photo photo : photos) {
            if (photo != null && photo.id == id) return photo;
        }
        return null;
    }

    public static synchronized TLRPC.Document document(long id) {
        for (TLRPC.Document document : documents) {
            if (document != null && document.id == id) return document;
        }
        return null;
    }
}
