// Stand-in for the host app's HostService types: the callback of asynchronous host calls and the response status.
package com.solnorix.host;

public interface HostService {

    interface Callback {
        void onData(String data);
    }

    enum Response {
        OK(0), FAIL(-1);

        public final int status;

        Response(int status) {
            this.status = status;
        }
    }
}
