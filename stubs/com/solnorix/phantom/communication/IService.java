// Stand-in for the host framework's communication service interface: a named host service that the plug-in calls.
package com.solnorix.phantom.communication;

public interface IService {

    Object call(String methodName, Object[] args) throws Exception;

    int getServiceVersion();
}
