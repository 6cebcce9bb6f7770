/*
 * Holds a subtitle's label and source exactly as the constructor received them; only getters are
 * exposed, so neither value can change afterwards.
 */
package com.my.tv.exoplayermodule.models;

/**
 * A side-loaded subtitle file: its display label and the URL it is read from.
 */
public class SubtitleModel {

    private String label;
    private String src;

    public SubtitleModel(String label, String src) {
        this.label = label;
        this.src = src;
    }

    public String getLabel() {
        return label;
    }

    public String getSrc() {
        return src;
    }
}
