/*
 * Named host types resolved through HostProvider; the feedback requests and the file upload use
 * OCTOPUS.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import com.solnorix.plugincommons.http.HostProvider;

public class HostTypes {

    public static final HostProvider.HostType octopusHost = new HostProvider.HostType("OCTOPUS");

    public static final HostProvider.HostType cosHost = new HostProvider.HostType("COS");
}
