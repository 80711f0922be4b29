/*
 * Holds one selectable goods type: a numeric id, its display label and a selection flag that only
 * setSelect changes.
 */
package com.obberel.kdyapp.business.express.http.entity;

/**
 * A goods type offered when applying for a monitor; built locally, not from JSON.
 */
public class ExpressTypeEntity {
    private int id;
    private String content;
    private boolean select;

    /**
     * Only id and content are taken, so every new instance starts unselected.
     */
    public ExpressTypeEntity(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
