// Stand-in for the host app's ConfigurationService types: the environments the host runs in.
package com.solnorix.host;

public interface ConfigurationService {

    enum PluginWalletEnv {
        DEV, TEST, PRODUCT
    }
}
