/*
 * Relays mDNS discovery events from InternalMdnsManager into JavaScript. When a service is found
 * or lost, the first resolved address is turned into a string, and the engine's MdnsManager
 * singleton JS object is fetched through getSingleton. The runnable then calls that object's
 * onServiceFound or onServiceLost with the service name and the address. The other four callbacks
 * only write to the log under the BpkMdnsMgr tag and reach no JS code.
 */
package tv.zenmetor.smartlib.engine.system;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import javax.jmdns.ServiceInfo;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.manager.InternalMdnsManager;
import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class MdnsDiscoveryListener  implements InternalMdnsManager.DiscoveryListener {
    public CoreEngine engine;
    /**
     * Read from the engine once, in the constructor, and used only to build the two string
     * arguments passed to JS.
     */
    public JSContext jsContext;

    public MdnsDiscoveryListener(CoreEngine engine){
        this.engine = engine;
        this.jsContext = engine.getJSContext();
    }

    /**
     * Calls the JS object's onServiceFound with two strings, the result of serviceInfo.getName() and the
     * IP. The property must exist and be a function, otherwise the cast fails.
     */
    private void notifyServiceFound(ServiceInfo serviceInfo, String ip, JSObject jsNativeObject){
        JSFunction jsFunc = jsNativeObject.getProperty("onServiceFound").cast(JSFunction.class);
        JSValue[] jsParams = new JSValue[2];
        jsParams[0] = jsContext.createJSString(serviceInfo.getName());
        jsParams[1] = jsContext.createJSString(ip);
        jsFunc.invoke(jsNativeObject, jsParams);
    }

    /**
     * Works like notifyServiceFound but calls onServiceLost, with the same cast requirement;
     * invoke passes the MdnsManager object as this, so this inside the JS handler is that object.
     */
    private void notifyServiceLost(ServiceInfo serviceInfo, String ip, JSObject jsNativeObject){
        JSFunction jsFunc = jsNativeObject.getProperty("onServiceLost").cast(JSFunction.class);
        JSValue[] jsParams = new JSValue[2];
        jsParams[0] = jsContext.createJSString(serviceInfo.getName());
        jsParams[1] = jsContext.createJSString(ip);
        jsFunc.invoke(jsNativeObject, jsParams);
    }

    @Override
    public void onServiceFound(final ServiceInfo serviceInfo) {
        LoggerManager logger = LoggerManager.getInstance();
        logger.info("BpkMdnsMgr", "Service discovery success: " + serviceInfo.toString());


        // Only the first address from getInetAddresses() is used, and it is read here, before the JS hop. An
        // empty address array throws at this point and no JS callback is made.
        final String ip = serviceInfo.getInetAddresses()[0].getHostAddress();
        // The lookup key must match the name under which the JS manager object is registered; the
        // runnable only forwards the captured name and ip.
        engine.getSingleton("MdnsManager", new CoreEngine.JSSingletonRunnable(){
            @Override
            public void run(JSObject mdnsManagerObject){
                notifyServiceFound(serviceInfo, ip, mdnsManagerObject);
            }
        });
    }

    @Override
    public void onServiceLost(final ServiceInfo serviceInfo) {
        // Unlike onServiceFound, nothing is logged here; the same first-address read applies, so
        // an empty address array throws before any JS call.
        final String ip = serviceInfo.getInetAddresses()[0].getHostAddress();
        engine.getSingleton("MdnsManager", new CoreEngine.JSSingletonRunnable(){
            @Override
            public void run(JSObject mdnsManagerObject){
                notifyServiceLost(serviceInfo, ip, mdnsManagerObject);
            }
        });
    }

    @Override
    public void onDiscoveryStarted(String regType) {
        LoggerManager logger = LoggerManager.getInstance();
        logger.info("BpkMdnsMgr", "Service discovery started");
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        LoggerManager logger = LoggerManager.getInstance();
        logger.info("BpkMdnsMgr", "Discovery stopped: " + serviceType);
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        LoggerManager logger = LoggerManager.getInstance();
        logger.error("BpkMdnsMgr", "Discovery failed: Error code:" + errorCode);
    }

    /**
     * Writes the same message as onStartDiscoveryFailed and leaves out serviceType, so the log
     * alone does not tell a start failure from a stop failure.
     */
    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        LoggerManager logger = LoggerManager.getInstance();
        logger.error("BpkMdnsMgr", "Discovery failed: Error code:" + errorCode);
    }
}
