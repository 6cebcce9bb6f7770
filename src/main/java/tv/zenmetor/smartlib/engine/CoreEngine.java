/*
 * Owns the process-wide script engine. init loads the bundled smartlib.min.js asset into a QuickJS
 * context inside a task on CoreExecutor's thread, then registers the native handlers as script
 * singletons. release closes them and the context in a task on that same thread. getManager and
 * getSingleton also queue their lookups there, and wait for them when called from another thread.
 * The handler getters return null until init has run.
 */
package tv.zenmetor.smartlib.engine;

import android.content.Context;
import android.content.res.AssetManager;

import com.hippo.quickjs.android.JSObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.JSRuntime;
import tv.zenmetor.motorjs.QuickJS;
import tv.zenmetor.smartlib.ad.InternalAdManager;
import tv.zenmetor.smartlib.engine.executor.CoreExecutor;
import tv.zenmetor.smartlib.engine.executor.CoreJSCallback;
import tv.zenmetor.smartlib.engine.executor.CoreWorker;
import tv.zenmetor.smartlib.engine.manager.LoggerManager;
import tv.zenmetor.smartlib.engine.player.PlayerManagerHandler;
import tv.zenmetor.smartlib.engine.system.LoggerHandler;
import tv.zenmetor.smartlib.engine.system.MdnsHandler;
import tv.zenmetor.smartlib.engine.system.RequestHandler;
import tv.zenmetor.smartlib.plugins.omsdk.OMSDKPlugin;

public class CoreEngine {
  public static CoreEngine instance;

  public Context context;

  public QuickJS quickJS;
  public JSRuntime runtime;
  public JSContext jsContext;
  public JSObject smartLibObject;

  public PlayerManagerHandler playerManagerHandler;
  public RequestHandler requestHandler;
  public CoreSingleton singleton;
  public CoreWorker worker;
  public InternalAdManager internalAdManager;
  public OMSDKPlugin omsdkPlugin;
  public MdnsHandler mdnsHandler;
  public LoggerHandler loggerHandler;

  /**
   * Set only after start has run the loading task. release clears it first, so a second release
   * does nothing.
   */
  public boolean initialized;
  public CoreExecutor executor;

  public CoreEngine() {
    initialized = false;
    loggerHandler = new LoggerHandler();
    executor = new CoreExecutor();
  }

  public static CoreEngine getInstance() {
    if (instance == null) {
      instance = new CoreEngine();
    }

    return instance;
  }

  /**
   * Synchronized and guarded by initialized, so repeated calls load the engine only once.
   */
  public synchronized void init(Context context) {
    if (!initialized) {
      long startTime = System.currentTimeMillis();
      LoggerManager.getInstance().info("BpkCoreEngine", "Loading engine...");
      LoggerManager.getInstance().info("BpkCoreEngine", "Version: 3790");
      this.context = context;

      // The ad manager is built and partly set up on the calling thread. Its init step runs later
      // inside the loading task, after the logger, request and mDNS singletons are registered.
      internalAdManager = new InternalAdManager(context, this);
      internalAdManager.initOnSameThread();

      // executeFirst puts the loading task ahead of any work queued before init, such as
      // getManager calls. That queued work then finds the script context and singletons already
      // created.
      executor.executeFirst(() -> {
        quickJS = new QuickJS.Builder().build();
        runtime = quickJS.createJSRuntime();
        runtime.setMaxStackSize(10_000_000);
        jsContext = runtime.createJSContext();

        String smartLibFileName = "smartlib.min.js";
        InputStream smartLibStream = null;
        String jsCode = null;

        try {
          AssetManager assetManager = context.getAssets();

          try {
            smartLibStream = assetManager.open(smartLibFileName);
          } catch (IOException e) {
            e.printStackTrace();
          }

          byte[] jsBuffer = new byte[smartLibStream.available()];
          smartLibStream.read(jsBuffer);
          smartLibStream.close();
          jsCode = new String(jsBuffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
          e.printStackTrace();
        }

        jsContext.evaluate(jsCode, "smartlib.js");

        // The script must define a global smartlib object. It becomes the root from which
        // CoreSingleton looks up every named singleton.
        smartLibObject = jsContext.getGlobalObject().getProperty("smartlib").cast(JSObject.class);
        singleton = new CoreSingleton(smartLibObject);
        LoggerManager.getInstance().info("BpkCoreEngine", "Registering system functions...");
        worker = new CoreWorker(this);

        singleton.initSingleton("LoggerManager", loggerHandler.createJSObject(jsContext));
        requestHandler = new RequestHandler(this.context, jsContext);
        singleton.initSingleton("RequestManager", requestHandler.createJSObject());
        mdnsHandler = new MdnsHandler(this.context, this);
        singleton.initSingleton("MdnsManager", mdnsHandler.createJSObject());

        internalAdManager.init();
        omsdkPlugin = new OMSDKPlugin(this.context, this);
        omsdkPlugin.init();

        playerManagerHandler = new PlayerManagerHandler(jsContext);
        singleton.initSingleton("PlayerManager", playerManagerHandler.createJSObject());

        LoggerManager.getInstance().info("BpkCoreEngine", "Took " + (System.currentTimeMillis() - startTime) + "ms to load");
      });
      // start blocks while the queued tasks run. When it returns, the loading task has finished,
      // unless it passed the one-minute wait, and omsdkPlugin below has been created.
      executor.start();

      omsdkPlugin.activate();

      initialized = true;
    }
  }

  /**
   * The cleanup task is queued before shutdown. Off the executor thread, execute waits for it, so
   * handlers and the script context close before shutdownNow interrupts the thread.
   */
  public void release() {
    if (initialized) {
      initialized = false;

      executor.execute(() -> {
        mdnsHandler.release();
        internalAdManager.release();
        omsdkPlugin.release();
        jsContext.close();
        runtime.close();
      });

      executor.shutdown();
      // A fresh, unstarted executor lets a later init queue and start the loading task again.
      // Tasks submitted before that init wait in its pending list.
      executor = new CoreExecutor();
    }
  }

  public Context getContext() {
    return context;
  }

  public CoreExecutor getCoreExecutor() {
    return executor;
  }

  public CoreSingleton getCoreSingleton() {
    return singleton;
  }

  public InternalAdManager getInternalAdManager() {
    return internalAdManager;
  }

  public JSContext getJSContext() {
    return jsContext;
  }

  /**
   * Reads managerName as a property of the script's SmartLib singleton and passes it to callback
   * on the executor thread. Before start, the request is only queued, and it runs after the
   * loading task.
   */
  public void getManager(String managerName, CoreJSCallback callback) {
    executor.execute(() -> {
      JSObject jsObject = singleton.getInstance("SmartLib").getProperty(managerName).cast(JSObject.class);
      callback.run(jsObject);
    });
  }

  public PlayerManagerHandler getPlayerManager() {
    return playerManagerHandler;
  }

  public RequestHandler getRequestHandler() {
    return requestHandler;
  }

  public void getSingleton(String singletonName, CoreJSCallback callback) {
    executor.execute(() -> {
      JSObject jsObject = singleton.getInstance(singletonName);
      callback.run(jsObject);
    });
  }

  public CoreWorker getWorker() {
    return worker;
  }

  public boolean isInitialized() {
    return initialized;
  }

  /**
   * A callback run with a singleton of the script.
   */
  public interface JSSingletonRunnable extends CoreJSCallback {
  }

}
