package com.obberel.kdyapp.common.events;

/**
 * EventBus with Object
 */
public class IdCardEvent {

    private byte[] imageContent;

    /**
     * EventBus with byte[] content
     * @param imageArray        image content
     */
    public IdCardEvent(byte[] imageArray) {
        // Keeps the caller's array itself, so later changes to it show through the getter.
        this.imageContent = imageArray;
    }

    public byte[] getmImageContentByteArray() {
        return imageContent;
    }
}
