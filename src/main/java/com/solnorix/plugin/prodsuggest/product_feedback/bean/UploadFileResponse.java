/*
 * Result of a file upload: the stored file's id and its URL.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import java.io.Serializable;

public class UploadFileResponse implements Serializable {
    public String storeId;
    public String url;
}
