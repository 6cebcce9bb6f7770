// Stand-in for the SmartLib script (asset smartlib.min.js), which can't be had: the streaming
// session and ad service the SmartLib engine drives. The QuickJS stand-in installs it as the
// global `smartlib` when it evaluates the asset. It does the service's real work in Java: the
// session resolves a content URL by asking the CDN (through the engine's RequestManager, the
// native request handler) and follows its redirect, or hands the URL to a nanoCDN found through
// the MdnsManager; the session report holds what happened. It serves no ads.
package smartlib;

import com.hippo.quickjs.android.JSArray;
import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSContext;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSUndefined;
import com.hippo.quickjs.android.JSValue;

import java.net.URI;
import java.util.UUID;

public final class SmartLibScript {
  static final String VERSION = "04.00.00";
  static final int RESULT_NO_ERROR = 0;
  static final int RESULT_NO_STREAMING_URL_FOUND = 3100;
  static final int RESULT_REQUESTED_URL_NOT_FOUND_ON_CDN = 3102;
  static final int RESULT_REQUESTED_URL_CDN_ERROR = 3104;
  static final int RESULT_API_PARAMETER_FORMAT_ERROR = 3400;
  static final int RESULT_API_NOT_INITIALIZED = 3401;
  static final int RESULT_SESSION_HAS_BEEN_STOPPED_DURING_REQUEST = 3500;

  private final JSContext js;
  private final JSObject root;
  private JSObject nativeLogger;
  private JSObject nativeRequests;
  private JSObject nativeMdns;
  private JSObject smartLib;
  private JSObject nanoCDNReceiver;
  private String nanoCDNHost;

  private SmartLibScript(JSContext js) {
    this.js = js;
    this.root = js.createJSObject();
  }

  /** Called by the QuickJS stand-in for `smartlib = java:smartlib.SmartLibScript;`. */
  public static JSObject create(JSContext js) {
    SmartLibScript script = new SmartLibScript(js);
    script.install();
    return script.root;
  }

  private void install() {
    singleton("LoggerManager", self -> fn(self, "init", (t, a) -> {
      nativeLogger = a[0].cast(JSObject.class);
      return null;
    }));
    singleton("RequestManager", self -> fn(self, "init", (t, a) -> {
      nativeRequests = a[0].cast(JSObject.class);
      return null;
    }));
    singleton("MdnsManager", this::mdnsManager);
    singleton("PlayerManager", self -> fn(self, "init", (t, a) -> {
      JSObject nativeManager = a[0].cast(JSObject.class);
      self.setProperty("adapters", call(nativeManager, "loadPlayerAdapters"));
      return null;
    }));
    singleton("AppStateManager", this::appStateManager);
    singleton("JobManager", self -> {
      // jobs are only queued by scripts that use CoreWorker; this service runs none
      fn(self, "requestInfo", (t, a) -> js.createJSObject());
      fn(self, "result", (t, a) -> null);
      fn(self, "timeout", (t, a) -> null);
    });
    singleton("SmartLib", this::smartLib);

    constructor("PlayerAdapter", self -> self.setProperty("events", js.createJSArray()));
    constructor("AdPalManager", self -> { });
    constructor("AdPalSession", self -> { });
    constructor("StreamingSessionOptions", self -> fn(self, "option", (t, a) -> {
      self.setProperty(String.valueOf(a[0].cast(JSNumber.class).getInt()), a[1]);
      return self;
    }));
    JSObject resultClass = js.createJSObject();
    fn(resultClass, "getErrorMessage", (t, a) -> js.createJSString(errorMessage(a[0].cast(JSNumber.class).getInt())));
    root.setProperty("StreamingSessionResult", resultClass);
  }

  private interface Init {
    void init(JSObject self);
  }

  private void singleton(String name, Init init) {
    JSObject manager = js.createJSObject();
    JSObject[] instance = new JSObject[1];
    fn(manager, "getInstance", (t, a) -> {
      if (instance[0] == null) {
        instance[0] = js.createJSObject();
        init.init(instance[0]);
      }
      return instance[0];
    });
    root.setProperty(name, manager);
  }

  private void constructor(String name, Init init) {
    root.setProperty(name, js.createJSFunction((self, a) -> {
      init.init(self.cast(JSObject.class));
      return self;
    }));
  }

  private JSFunction fn(JSObject target, String name, JSFunction.Body body) {
    JSFunction function = js.createJSFunction(body);
    target.setProperty(name, function);
    return function;
  }

  private JSValue call(JSObject target, String name, JSValue... args) {
    JSValue function = target.getProperty(name);
    return function instanceof JSFunction ? ((JSFunction) function).invoke(target, args) : js.createJSUndefined();
  }

  private void log(int level, String text) {
    if (nativeLogger != null) {
      call(nativeLogger, "log", js.createJSNumber(level), js.createJSString("SmartLibJS"), js.createJSString(text));
    }
  }

  private static String string(JSValue[] args, int index) {
    return index < args.length && args[index] instanceof JSString ? ((JSString) args[index]).getString() : null;
  }

  // ---------------------------------------------------------------------------------- managers

  private void mdnsManager(JSObject self) {
    fn(self, "init", (t, a) -> {
      nativeMdns = a[0].cast(JSObject.class);
      return null;
    });
    fn(self, "onServiceFound", (t, a) -> {
      nanoCDNHost = string(a, 1);
      log(1, "nanoCDN found: " + string(a, 0) + " at " + nanoCDNHost);
      if (nanoCDNReceiver != null) {
        call(nanoCDNReceiver, "onNanoCDNFound", js.createJSString(nanoCDNHost));
      }
      return null;
    });
    fn(self, "onServiceLost", (t, a) -> {
      if (string(a, 1) != null && string(a, 1).equals(nanoCDNHost)) {
        nanoCDNHost = null;
        if (nanoCDNReceiver != null) {
          call(nanoCDNReceiver, "onNanoCDNLost");
        }
      }
      return null;
    });
  }

  private void appStateManager(JSObject self) {
    self.setProperty("foreground", js.createJSBoolean(true));
    self.setProperty("muted", js.createJSBoolean(false));
    self.setProperty("network", js.createJSBoolean(true));
    fn(self, "bind", (t, a) -> {
      self.setProperty("bound", js.createJSBoolean(true));
      return null;
    });
    fn(self, "notifyBackground", (t, a) -> { self.setProperty("foreground", js.createJSBoolean(false)); return null; });
    fn(self, "notifyForeground", (t, a) -> { self.setProperty("foreground", js.createJSBoolean(true)); return null; });
    fn(self, "notifyMute", (t, a) -> { self.setProperty("muted", js.createJSBoolean(true)); return null; });
    fn(self, "notifyUnmute", (t, a) -> { self.setProperty("muted", js.createJSBoolean(false)); return null; });
    fn(self, "notifyNetworkLost", (t, a) -> { self.setProperty("network", js.createJSBoolean(false)); return null; });
    fn(self, "notifyNetworkAvailable", (t, a) -> { self.setProperty("network", js.createJSBoolean(true)); return null; });
  }

  private void smartLib(JSObject self) {
    smartLib = self;
    self.setProperty("initialized", js.createJSBoolean(false));
    self.setProperty("customParameters", js.createJSObject());
    self.setProperty("options", js.createJSObject());
    JSObject adManager = js.createJSObject();
    fn(adManager, "setPalManager", (t, a) -> {
      adManager.setProperty("palManager", a[0]);
      return null;
    });
    self.setProperty("internalAdManager", adManager);

    fn(self, "init", (t, a) -> {
      self.setProperty("customerId", a.length > 0 ? a[0] : js.createJSUndefined());
      self.setProperty("entryPoint", a.length > 2 ? a[2] : js.createJSUndefined());
      self.setProperty("initialized", js.createJSBoolean(true));
      log(1, "SmartLib " + VERSION + " initialized for " + string(a, 2));
      return null;
    });
    fn(self, "release", (t, a) -> {
      JSValue session = self.getProperty("session");
      if (session instanceof JSObject) {
        call((JSObject) session, "stopStreamingSession");
      }
      if (nativeMdns != null) {
        call(nativeMdns, "stop");
      }
      self.setProperty("initialized", js.createJSBoolean(false));
      return null;
    });
    fn(self, "getVersion", (t, a) -> js.createJSString(VERSION));
    fn(self, "getQuery", (t, a) -> js.createJSString(query(self)));
    fn(self, "createStreamingSession", (t, a) -> createSession(a.length > 0 ? a[0] : null));
    fn(self, "attachPlayer", (t, a) -> {
      call(currentSession(), "attachPlayer", a);
      return null;
    });
    fn(self, "detachPlayer", (t, a) -> {
      JSValue session = self.getProperty("session");
      boolean attached = session instanceof JSObject && ((JSObject) session).getProperty("playerAdapter") instanceof JSObject;
      if (attached) {
        ((JSObject) session).setProperty("playerAdapter", js.createJSUndefined());
      }
      return js.createJSBoolean(attached);
    });
    fn(self, "setOption", (t, a) -> {
      self.getProperty("options").cast(JSObject.class).setProperty(String.valueOf(a[0].cast(JSNumber.class).getInt()), a[1]);
      return null;
    });
    fn(self, "startStreamingSession", (t, a) -> {
      JSObject session = currentSession();
      session.setProperty("contentId", a.length > 0 ? a[0] : js.createJSUndefined());
      session.setProperty("token", a.length > 1 ? a[1] : js.createJSUndefined());
      return call(session, "startStreamingSession");
    });
    fn(self, "getURL", (t, a) -> {
      JSObject result = resolve(currentSession(), string(a, 0));
      JSValue callback = a.length > 1 ? a[1] : null;
      if (callback instanceof JSFunction) {
        js.enqueueJob(() -> ((JSFunction) callback).invoke(null, result.getProperty("url")));
      }
      return null;
    });
    fn(self, "stopStreamingSession", (t, a) -> {
      JSValue session = self.getProperty("session");
      if (!(session instanceof JSObject)) {
        return js.createJSUndefined();
      }
      JSValue stopped = call((JSObject) session, "stopStreamingSession", a);
      self.setProperty("session", js.createJSUndefined());
      return stopped;
    });
    fn(self, "registerNanoCDNReceiver", (t, a) -> {
      nanoCDNReceiver = a.length > 0 && a[0] instanceof JSObject ? (JSObject) a[0] : null;
      if (nanoCDNReceiver != null && nativeMdns != null) {
        call(nativeMdns, "start", js.createJSString("_nanocdn._tcp.local."));
      } else if (nanoCDNReceiver == null && nativeMdns != null) {
        call(nativeMdns, "stop");
      }
      return null;
    });
    fn(self, "resetCustomParameters", (t, a) -> {
      self.setProperty("customParameters", js.createJSObject());
      return null;
    });
    fn(self, "setCustomParameter", (t, a) -> {
      self.getProperty("customParameters").cast(JSObject.class).setProperty(string(a, 0), a[1]);
      return null;
    });
    for (String setter : new String[] {"setDeviceType", "setForceTeardown", "setNanoCDNResolvingRetryDelay", "setUUID", "setUserAgent"}) {
      String key = Character.toLowerCase(setter.charAt(3)) + setter.substring(4);
      fn(self, setter, (t, a) -> {
        self.setProperty(key, a[0]);
        return null;
      });
    }
  }

  private String query(JSObject owner) {
    StringBuilder query = new StringBuilder();
    JSObject parameters = owner.getProperty("customParameters").cast(JSObject.class);
    for (String key : parameters.keys()) {
      JSValue value = parameters.getProperty(key);
      query.append(query.length() == 0 ? "" : "&").append(key).append('=')
          .append(value instanceof JSString ? ((JSString) value).getString() : "");
    }
    return query.toString();
  }

  private JSObject currentSession() {
    JSValue session = smartLib.getProperty("session");
    if (session instanceof JSObject) {
      return (JSObject) session;
    }
    return createSession(null);
  }

  // ---------------------------------------------------------------------------------- sessions

  private JSObject createSession(JSValue options) {
    JSObject session = js.createJSObject();
    JSObject report = js.createJSObject();
    JSObject metrics = js.createJSObject();
    metrics.setProperty("buffering", js.createJSBoolean(false));
    metrics.setProperty("playing", js.createJSBoolean(false));
    metrics.setProperty("started", js.createJSBoolean(false));
    session.setProperty("metricsManager", metrics);
    session.setProperty("sessionReport", report);
    session.setProperty("options", options instanceof JSObject ? options : js.createJSObject());
    session.setProperty("customParameters", js.createJSObject());
    session.setProperty("deviceInitDate", js.createJSNumber((double) System.currentTimeMillis()));
    report.setProperty("sessionId", js.createJSString(UUID.randomUUID().toString()));
    report.setProperty("statusCode", js.createJSNumber(0));

    fn(session, "attachPlayer", (t, a) -> {
      if (a.length > 0 && a[0] instanceof JSObject) {
        JSObject adapter = (JSObject) a[0];
        session.setProperty("playerAdapter", adapter);
        adapter.setProperty("session", session);
        JSValue name = call(adapter, "getName");
        report.setProperty("playerName", name instanceof JSString ? name : js.createJSUndefined());
        bindAdapterEvents(adapter, metrics, report);
      }
      return null;
    });
    fn(session, "setOption", (t, a) -> {
      session.getProperty("options").cast(JSObject.class).setProperty(String.valueOf(a[0].cast(JSNumber.class).getInt()), a[1]);
      return null;
    });
    fn(session, "setCustomParameter", (t, a) -> {
      session.getProperty("customParameters").cast(JSObject.class).setProperty(string(a, 0), a[1]);
      return null;
    });
    fn(session, "getQuery", (t, a) -> js.createJSString(query(session)));
    fn(session, "setEventCallbackEnabled", (t, a) -> {
      session.setProperty("eventCallbackEnabled", a[0]);
      return null;
    });
    fn(session, "startStreamingSession", (t, a) -> {
      session.setProperty("started", js.createJSBoolean(true));
      report.setProperty("startDate", js.createJSNumber((double) System.currentTimeMillis()));
      if (string(a, 0) != null) {
        report.setProperty("requestedURL", a[0]);
      }
      return null;
    });
    fn(session, "getURL", (t, a) -> {
      JSObject result = resolve(session, string(a, 0));
      return promise(result);
    });
    fn(session, "stopStreamingSession", (t, a) -> {
      report.setProperty("stopDate", js.createJSNumber((double) System.currentTimeMillis()));
      int code = a.length > 0 && a[0] instanceof JSNumber ? ((JSNumber) a[0]).getInt() : 200;
      report.setProperty("endReasonCode", js.createJSNumber(code));
      session.setProperty("stopped", js.createJSBoolean(true));
      JSObject stopped = js.createJSObject();
      stopped.setProperty("sessionReport", report);
      return stopped;
    });
    // advertising: this service has no ad server behind it, so no ad break is ever announced
    fn(session, "activateAdvertising", (t, a) -> {
      session.setProperty("advertising", js.createJSBoolean(true));
      return null;
    });
    fn(session, "setAdEventsListener", (t, a) -> {
      session.setProperty("adEventsListener", a[0]);
      return null;
    });
    for (String adCall : new String[] {"setAdView", "setAdParameter", "adUserInteraction", "adTouch",
        "setAdCustomReference", "setAdViewState", "registerAdVerificationData",
        "registerAdFriendlyObstructionView", "unregisterFriendlyObstruction", "unregisterAllFriendlyObstructions"}) {
      fn(session, adCall, (t, a) -> null);
    }
    smartLib.setProperty("session", session);
    return session;
  }

  private void bindAdapterEvents(JSObject adapter, JSObject metrics, JSObject report) {
    JSArray events = js.createJSArray();
    adapter.setProperty("events", events);
    String[] names = {"notifyFirstImage", "notifyPause", "notifyResume", "notifySeek", "notifyStallStart",
        "notifyStallEnd", "notifyLayerSwitch", "notifyVolumeChanged", "notifyPlayerError"};
    for (String name : names) {
      fn(adapter, name, (t, a) -> {
        events.setProperty(events.getLength(), js.createJSString(name));
        switch (name) {
          case "notifyFirstImage":
            metrics.setProperty("started", js.createJSBoolean(true));
            metrics.setProperty("playing", js.createJSBoolean(true));
            break;
          case "notifyPause":
            metrics.setProperty("playing", js.createJSBoolean(false));
            break;
          case "notifyResume":
            metrics.setProperty("playing", js.createJSBoolean(true));
            break;
          case "notifyStallStart":
            metrics.setProperty("buffering", js.createJSBoolean(true));
            break;
          case "notifyStallEnd":
            metrics.setProperty("buffering", js.createJSBoolean(false));
            break;
          case "notifyPlayerError":
            report.setProperty("playerErrorCode", a.length > 0 ? a[0] : js.createJSUndefined());
            break;
          default:
            break;
        }
        return null;
      });
    }
  }

  /**
   * Resolves the content URL: through a nanoCDN when one was found, else by asking the CDN, whose
   * redirect (3xx with Location) gives the streaming URL and 200 keeps the requested one.
   */
  private JSObject resolve(JSObject session, String url) {
    JSObject report = session.getProperty("sessionReport").cast(JSObject.class);
    session.setProperty("manifestInitDate", js.createJSNumber((double) System.currentTimeMillis()));
    JSObject result = js.createJSObject();
    int errorCode = RESULT_NO_ERROR;
    int detailedCode = 0;
    String resolved = "";
    if (!(smartLib.getProperty("initialized") instanceof JSBoolean)
        || !smartLib.getProperty("initialized").cast(JSBoolean.class).getBoolean()) {
      errorCode = RESULT_API_NOT_INITIALIZED;
    } else if (url == null || !url.matches("(?i)https?://.+")) {
      errorCode = RESULT_API_PARAMETER_FORMAT_ERROR;
    } else if (session.getProperty("stopped") instanceof JSBoolean) {
      errorCode = RESULT_SESSION_HAS_BEEN_STOPPED_DURING_REQUEST;
    } else if (nanoCDNHost != null) {
      URI uri = URI.create(url);
      resolved = "http://" + nanoCDNHost + (uri.getRawPath() != null ? uri.getRawPath() : "/")
          + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
      report.setProperty("nanoCDNUsed", js.createJSBoolean(true));
    } else if (nativeRequests == null) {
      resolved = url;
    } else {
      String query = query(session);
      String requestUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
      JSObject[] response = new JSObject[1];
      JSObject headers = js.createJSObject();
      call(nativeRequests, "get", js.createJSString(requestUrl), headers, js.createJSNumber(10000),
          js.createJSFunction((t, a) -> {
            response[0] = a[0].cast(JSObject.class);
            return null;
          }));
      int status = response[0].getProperty("statusCode").cast(JSNumber.class).getInt();
      detailedCode = status;
      JSValue location = response[0].getProperty("headers").cast(JSObject.class).getProperty("location");
      if (status >= 300 && status < 400 && location instanceof JSString) {
        resolved = URI.create(requestUrl).resolve(((JSString) location).getString()).toString();
      } else if (status >= 200 && status < 300) {
        resolved = url;
      } else if (status == 404) {
        errorCode = RESULT_REQUESTED_URL_NOT_FOUND_ON_CDN;
      } else if (status < 0) {
        errorCode = RESULT_NO_STREAMING_URL_FOUND;
      } else {
        errorCode = RESULT_REQUESTED_URL_CDN_ERROR;
      }
    }
    report.setProperty("requestedURL", js.createJSString(url != null ? url : ""));
    report.setProperty("redirectedURL", js.createJSString(resolved));
    report.setProperty("statusCode", js.createJSNumber(errorCode == RESULT_NO_ERROR ? 200 : errorCode));
    result.setProperty("url", js.createJSString(resolved));
    result.setProperty("errorCode", js.createJSNumber(errorCode));
    result.setProperty("detailedErrorCode", js.createJSNumber(detailedCode));
    result.setProperty("detailedErrorMessage", js.createJSString(errorCode == RESULT_NO_ERROR ? "" : errorMessage(errorCode)));
    fn(result, "getFallbackURLList", (t, a) -> js.createJSArray());
    return result;
  }

  /** A settled promise: then(f) queues f(value) as a job. */
  private JSObject promise(JSValue value) {
    JSObject promise = js.createJSObject();
    // Unlike a standard JavaScript Promise, this then returns the same object instead of a new
    // promise, ignores whatever the callback returns, and takes no rejection handler, so a chained
    // second then still receives the original value.
    fn(promise, "then", (t, a) -> {
      if (a.length > 0 && a[0] instanceof JSFunction) {
        js.enqueueJob(() -> ((JSFunction) a[0]).invoke(null, value));
      }
      return promise;
    });
    return promise;
  }

  static String errorMessage(int code) {
    switch (code) {
      case RESULT_NO_ERROR:
        return "No error";
      case RESULT_NO_STREAMING_URL_FOUND:
        return "No streaming URL found";
      case RESULT_REQUESTED_URL_NOT_FOUND_ON_CDN:
        return "Requested URL not found on CDN";
      case RESULT_REQUESTED_URL_CDN_ERROR:
        return "CDN error on the requested URL";
      case RESULT_API_PARAMETER_FORMAT_ERROR:
        return "API parameter format error";
      case RESULT_API_NOT_INITIALIZED:
        return "API not initialized";
      case RESULT_SESSION_HAS_BEEN_STOPPED_DURING_REQUEST:
        return "Session has been stopped during the request";
      default:
        return "Error " + code;
    }
  }
}
