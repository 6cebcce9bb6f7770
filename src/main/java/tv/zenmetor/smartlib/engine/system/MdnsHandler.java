/*
 * Exposes starting and stopping of mDNS discovery to JavaScript. createJSObject binds both methods
 * to this handler. start builds a new InternalMdnsManager for the given service type and registers
 * a fresh MdnsDiscoveryListener, which reports results back to the engine's MdnsManager JS object.
 * The started flag makes start a no-op until stop clears it, so changing the service type needs
 * stop and then start.
 */
package tv.zenmetor.smartlib.engine.system;

import android.content.Context;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.Method;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.manager.InternalMdnsManager;

public class MdnsHandler {
    public boolean started = false;
    public Context context = null;
    public CoreEngine engine;
    public JSContext jsContext;
    /**
     * Kept after stop, so the next start calls stopDiscovery on it before replacing it.
     */
    public InternalMdnsManager manager;
    public InternalMdnsManager.DiscoveryListener listener;

    public MdnsHandler(Context context,  CoreEngine engine){
        if(context.getApplicationContext() != null) {
            // Prefer the application context, which lives as long as the application
            this.context = context.getApplicationContext();
        }
        else {
            this.context = context;
        }
        this.engine = engine;
        this.jsContext = engine.getJSContext();
    }

    /**
     * If reflection cannot find a method, the error is printed and the object is returned with
     * whichever functions were set before the failure.
     */
    public JSObject createJSObject(){
        JSObject jsNativeObject = this.jsContext.createJSObject();
        try {
            jsNativeObject.setProperty(
                    "start",
                    jsContext.createJSFunction(
                            this,
                            Method.create(Void.class, MdnsHandler.class.getMethod("start", String.class))));
            jsNativeObject.setProperty(
                    "stop",
                    jsContext.createJSFunction(
                            this,
                            Method.create(Void.class, MdnsHandler.class.getMethod("stop"))));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return jsNativeObject;
    }

    public void start(String serviceType){
        if (!started){
            started = true;
            if (manager!=null){
                manager.stopDiscovery(listener);
            }
            manager = new InternalMdnsManager(context,serviceType);
            if (listener!=null){
                manager.stopDiscovery(listener);
                listener = null;
            }
            listener = new MdnsDiscoveryListener(engine);
            manager.startDiscovery((MdnsDiscoveryListener) listener);
        }
    }

    /**
     * Discovery is stopped only when a listener exists; the manager is kept, and started is
     * cleared in every case, so start works again.
     */
    public void stop(){
        if (this.listener!=null){
            manager.stopDiscovery(this.listener);
            this.listener = null;
        }
        started = false;
    }

    public void release(){
        this.stop();
    }
}
