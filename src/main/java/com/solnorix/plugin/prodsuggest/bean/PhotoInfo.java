/*
 * A serializable bean holding a boxed id and a url, both set through setters; only the url has a
 * getter.
 */
package com.solnorix.plugin.prodsuggest.bean;

import java.io.Serializable;

/**
 * One photo: a local file picked for upload (id -1) or an uploaded image by url.
 */
public class PhotoInfo implements Serializable {
    /**
     * Boxed, so it stays null until setId is called.
     */
    private Long id;
    private String url;

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
