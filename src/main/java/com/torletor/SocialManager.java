/*
 * Manages a set of login platform plugins for the host app, all reached through a lazily created
 * singleton. init reads XML snippets from an encrypted asset named by a config value, loads each
 * named class by reflection, keeps only LoginPlatform subclasses and registers each one when its
 * own init callback runs; it then reads a default platform type from a bundled XML asset. Activity
 * lifecycle calls go to every registered agent, and requests that name an integer type are
 * resolved with getAgent, most of them posted to the main thread through MainHandler. Login and
 * user-info results reach the game as EventReporter events on the default EventBus, while a
 * separate queue of callbacks waits for a wx app id supplied through setWxAppid.
 */
package com.torletor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.callback.StringCallback;
import app.core.ui.EventReporter;
import core.channel.account.LoginResult;
import core.channel.account.PlatformCallback;
import app.config.facade.ConfigFacade;
import app.stats.report.AdHostProvider;
import app.config.support.core.util.io.asset.EncryptedAssetLoader;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.MainHandler;
import app.melviren.codec.text.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import com.sdk.login.LoginPlatform;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.greenrobot.eventbus.EventBus;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SocialManager {
   /**
    * Static and shared by all instances; loadAgentClassNames clears and refills it, and init walks
    * it to load agents.
    */
   private static final List<String> agentClassNames;
   /**
    * Created on the first getInstance call; most methods look agents up through getInstance rather
    * than this, so they always consult the singleton's list.
    */
   private static SocialManager instance;
   /**
    * Filled only by the init callback in loadAgent, in the order those callbacks arrive; getAgent
    * returns the first match, so with two agents of the same type the earlier one wins.
    */
   private List<LoginPlatform> agents = new ArrayList<>();
   /**
    * Set before any loading starts, so init does its work at most once per instance, even if
    * loading fails partway.
    */
   private boolean inited;
   /**
    * Stays 0 until init runs, then becomes 1 unless the default-type asset maps to 2, 3 or 4; read
    * by getDefaultAgent.
    */
   private int defaultType;
   /**
    * Created lazily by registerWxConfigCallback; holds callbacks registered while no app id was
    * known.
    */
   private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;
   /**
    * Volatile so that an id written by setWxAppid on one thread is seen by
    * registerWxConfigCallback on another.
    */
   private volatile String wxAppid;
   static {
      instance = null;
      agentClassNames = new ArrayList<>();
   }

   public SocialManager() {
      this.inited = false;
      this.defaultType = 0;
   }

   /**
    * Unsynchronized lazy creation; the first caller builds the instance and later calls return the
    * same one.
    */
   public static SocialManager getInstance() {
      if (instance == null) {
         instance = new SocialManager();
      }
      return instance;
   }

   /**
    * Gives the current wxAppid to each waiting callback and removes it, so each callback hears the
    * value only once; with nothing queued it just logs a warning. The CopyOnWriteArrayList
    * iterator walks a snapshot, so removing inside the loop does not disturb it. Taking the same
    * lock as registerWxConfigCallback means a callback is either queued before this flush and
    * delivered here, or registered afterwards and handed the id directly.
    */
   private void flushWxConfigCallbacks() {
      synchronized(this) {
         if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 126));
            return;
         }
         Iterator<StringCallback> iterator = wxConfigCallbacks.iterator();

         while(iterator.hasNext()) {
            StringCallback callback = iterator.next();
            callback.onMessage(wxAppid);
            wxConfigCallbacks.remove(callback);
         }
      }
   }

   /** Hands a platform's answer to the game: 0 is a login result, 1 user info. */
   private static void postToGame(int type, LoginResult result) {
      // The result must not be null, since isSuccess and toString are called on it.
      EventBus.getDefault().post(new EventReporter(type, result.isSuccess(), result.toString()));
   }

   /**
    * Returns the live list, not a copy; the anonymous init callback in loadAgent uses it to
    * register agents.
    */
   public static List<LoginPlatform> getAgents(SocialManager manager) {
      return manager.agents;
   }

   /**
    * Builds agentClassNames: a config value names an asset, EncryptedAssetLoader returns its
    * lines, and each line is parsed as its own XML document. An IOException, parser or SAX error
    * is printed and stops the loop, keeping the names gathered so far, while any other Throwable
    * is logged and rethrown.
    */
   private void loadAgentClassNames(Context context) {
      Logger2.log(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 88));
      // Returning before clear leaves an earlier list untouched when no context is available.
      if (context == null) {
         return;
      }
      // Clearing here means a repeated call replaces the names rather than appending to them.
      agentClassNames.clear();

      try {
         String name = ConfigFacade.getInstance().getValue(StringDecoder.decode(new byte[]{}, 81));
         Logger2.log(StringDecoder.decode(new byte[]{}, 160), StringDecoder2.decode(new byte[]{}, 252) + name);
         List<String> elements = EncryptedAssetLoader.loadLines(context, name);
         Logger2.log(StringDecoder2.decode(new byte[]{}, 184), StringDecoder2.decode(new byte[]{}, 18) + elements);
         // An empty or null line list leaves agentClassNames empty, because it was already cleared
         // above.
         if (elements == null || elements.size() == 0) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 172), StringDecoder2.decode(new byte[]{}, 138));
            return;
         }
         Iterator<String> iterator = elements.iterator();

         while(iterator.hasNext()) {
            String ele = iterator.next();
            // Every line must be a complete XML document on its own; getBytes uses the platform
            // default charset.
            Element content = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(ele.getBytes())).getDocumentElement();
            if (content != null) {
               Logger2.log(StringDecoder.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 44));
               // Only the first element with this tag is used, and a line without that element
               // adds no name.
               Element element = (Element)content.getElementsByTagName(StringDecoder.decode(new byte[]{}, 18)).item(0);
               if (element != null) {
                  agentClassNames.add(element.getTextContent());
                  Logger2.log(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 80) + element.getTextContent());
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (ParserConfigurationException e) {
         e.printStackTrace();
      } catch (SAXException e) {
         e.printStackTrace();
      } catch (Throwable t) {
         Logger2.log(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 150));
         throw t;
      }
      Logger2.log(StringDecoder2.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 48));

   }

   /**
    * Loads the class through this class's loader and instantiates it with its no-arg constructor,
    * but only when it is assignable to LoginPlatform. The agent is added to the list only when its
    * init runnable runs, so an agent that never calls back is never found by getAgent. Any
    * exception, such as an unknown class or a failed constructor, is swallowed and that name is
    * skipped.
    */
   private void loadAgent(String className) {
      // Built before the null check, so a null name is logged as the prefix followed by "null".
      String clsName = StringDecoder2.decode(new byte[]{}, 65) + className;
      Logger2.log(StringDecoder2.decode(new byte[]{}, 93), clsName);
      if (className == null) {
         return;
      }

      // cls starts as this class only to obtain its class loader, then is reassigned to the loaded
      // class.
      Class cls = this.getClass();
      Class<LoginPlatform> baseCls = LoginPlatform.class;
      ClassLoader loader = cls.getClassLoader();

      try {
         cls = loader.loadClass(className);
         if (baseCls.isAssignableFrom(cls)) {
            final LoginPlatform agent = (LoginPlatform)cls.newInstance();
            Logger2.log(StringDecoder2.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 8));
            agent.init(AdHostProvider.getInstance().getContext(), new Runnable() {
               @Override
               public void run() {
                  String agentClsName = StringDecoder.decode(new byte[]{}, 111) + className;
                  Logger2.log(StringDecoder2.decode(new byte[]{}, 128), agentClsName);
                  SocialManager.getAgents(SocialManager.this).add(agent);
               }
            });
         }
      } catch (Exception ignored) {
      }

   }

   /**
    * Each lifecycle method below forwards the call to every registered agent in list order; an
    * empty list, as before init, makes it a no-op.
    */
   public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onActivityResult(activity, requestCode, resultCode, data);
      }

   }

   public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onConfigurationChanged(activity, newConfig);
      }

   }

   /**
    * The only lifecycle method that calls init, so agents whose init callbacks run synchronously
    * are in the list in time to receive this onCreate, while those that call back later miss it.
    */
   public void activityOnCreate(Activity activity) {
      this.init();
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onCreate(activity);
      }

   }

   public void activityOnDestroy(Activity activity) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onDestroy(activity);
      }

   }

   public void activityOnNewIntent(Activity activity, Intent intent) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onNewIntent(activity, intent);
      }

   }

   public void activityOnPause(Activity activity) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onPause(activity);
      }

   }

   public void activityOnRestart(Activity activity) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onRestart(activity);
      }

   }

   public void activityOnResume(Activity activity) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onResume(activity);
      }

   }

   public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onSaveInstanceState(activity, outState);
      }

   }

   public void activityOnStop(Activity activity) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onStop(activity);
      }

   }

   public void activityOnStart(Activity activity) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         LoginPlatform agent = iterator.next();
         agent.onStart(activity);
      }

   }

   /**
    * The agent's answer is copied into a fresh map and only logged; nothing is returned or sent to
    * the game.
    */
   public void askPeopleForSomething(int gameCode, String[] gradeId, String customerId, String avatarType, int socialAgent) {
      LoginPlatform agent = getInstance().getAgent(socialAgent);
      if (agent != null) {
         agent.askPeopleForSomething(gameCode, gradeId, customerId, avatarType, new PlatformCallback() {
            @Override
            public void onResult(LoginResult result) {
               HashMap<String, String> params = new HashMap<>();
               result.setParams(params);
               Logger2.log("SocialManager", "permission answer: " + params);
            }
         });
      }

   }

   /**
    * Linear search by getType. With agents of types [1, 2], asking for 2 returns the second agent
    * and asking for 5 returns null; before init it always returns null.
    */
   public LoginPlatform getAgent(int type) {
      Iterator<LoginPlatform> iterator = this.agents.iterator();

      LoginPlatform agent;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         agent = iterator.next();
      } while(agent.getType() != type);

      return agent;
   }

   /**
    * Before init defaultType is 0, so this returns an agent only if one reports type 0.
    */
   public LoginPlatform getDefaultAgent() {
      return this.getAgent(this.defaultType);
   }

   /**
    * Returns a fresh map filled by LoginResult.setParams, or null when no agent has this type or
    * it holds no result.
    */
   public HashMap<String, String> getLoginResult(int socialAgent) {
      LoginPlatform agent = getInstance().getAgent(socialAgent);
      if (agent != null) {
         LoginResult result = agent.getLoginResult();
         if (result != null) {
            HashMap<String, String> params = new HashMap<>();
            result.setParams(params);
            return params;
         }
      }

      return null;
   }

   public HashMap<String, String> getUserInfo(int socialAgent) {
      LoginPlatform agent = getInstance().getAgent(socialAgent);
      if (agent != null) {
         LoginResult result = agent.getUserInfo();
         if (result != null) {
            HashMap<String, String> params = new HashMap<>();
            result.setParams(params);
            return params;
         }
      }

      return null;
   }

   /**
    * Runs in order: gather class names, load agents, then pick the default type. Holding the
    * instance lock keeps two threads from both passing the inited check.
    */
   public void init() {
      synchronized(this) {
         if (!this.inited) {
            this.inited = true;
            this.loadAgentClassNames(AdHostProvider.getInstance().getContext());
            Iterator<String> iterator = agentClassNames.iterator();

            while(iterator.hasNext()) {
               String name = iterator.next();
               this.loadAgent(name);
            }

            // Set before reading the asset, so a missing asset, a parse error or an unmatched
            // value leaves the default at 1.
            this.defaultType = 1;

            // try-with-resources closes the asset stream; any exception while opening or parsing
            // is ignored.
            try (InputStream stream = AdHostProvider.getInstance().getContext().getAssets().open(StringDecoder2.decode(new byte[]{}, 179))) {
               Element content = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
               if (content != null) {
                  Element element = (Element)content.getElementsByTagName(StringDecoder.decode(new byte[]{}, 230)).item(0);
                  if (element != null) {
                     String type = element.getTextContent();
                     // Case-insensitive comparisons tried in order; the first match picks a type
                     // from 1 to 4.
                     if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 146))) {
                        this.defaultType = 1;
                     } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 166))) {
                        this.defaultType = 2;
                     } else if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 216))) {
                        this.defaultType = 3;
                     } else if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 17))) {
                        this.defaultType = 4;
                     }
                  }
               }
            } catch (Exception ignored) {
            }
         }

      }
   }

   /**
    * Runs on the main thread; params must hold the type key, and its value must be a decimal
    * integer since it goes through Integer.parseInt. The invite result is discarded.
    */
   public void invite(final HashMap<String, String> params) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            if (params != null && params.get(StringDecoder.decode(new byte[]{}, 203)) != null) {
               LoginPlatform agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecoder2.decode(new byte[]{}, 233))));
               if (agent != null) {
                  agent.invite(params, new PlatformCallback() {
                     @Override
                     public void onResult(LoginResult result) {
                     }
                  });
               }
            }

         }
      });
   }

   /**
    * Runs synchronously on the caller's thread; returns false when params is null, the key is
    * missing or no agent has that type.
    */
   public Boolean inviteEnable(HashMap<String, String> params) {
      if (params != null && params.get(StringDecoder.decode(new byte[]{}, 129)) != null) {
         LoginPlatform agent = getInstance().getAgent(Integer.parseInt(params.get(StringDecoder2.decode(new byte[]{}, 1))));
         if (agent != null) {
            return agent.inviteEnable();
         }
      }

      return Boolean.valueOf(false);
   }

   /**
    * This check and the two below return false when no agent has the given id.
    */
   public boolean isInited(int socialAgentId) {
      LoginPlatform agent = getInstance().getAgent(socialAgentId);
      return agent != null?agent.isInited():false;
   }

   public boolean isLogined(int socialAgentId) {
      LoginPlatform agent = getInstance().getAgent(socialAgentId);
      return agent != null?agent.isLogined():false;
   }

   public boolean isSupportSocialAgent(int socialType) {
      LoginPlatform agent = getInstance().getAgent(socialType);
      return agent != null?agent.isSupport():false;
   }

   public void launchMiniProgram(int socialAgentId, String appID, String url) {
      LoginPlatform agent = getInstance().getAgent(socialAgentId);
      if (agent != null) {
         agent.launchMiniProgram(appID, url);
      }

   }

   /**
    * Only appType 3 does anything. getPackageInfo throws when the checked package is absent, so
    * the first intent is tried only when it is installed; that exception, or any failure to start
    * the first activity, falls back to a URI built from pageUrl. The fallback startActivity is not
    * wrapped in a try.
    */
   public void launchPage(int appType, String packageName, String pageUrl) {
      if (appType == 3) {
         try {
            AdHostProvider.getInstance().getContext().getPackageManager().getPackageInfo(StringDecoder2.decode(new byte[]{}, 41), 0);
            AdHostProvider.getInstance().getContext().startActivity(new Intent(StringDecoder2.decode(new byte[]{}, 17), Uri.parse(StringDecoder2.decode(new byte[]{}, 234) + packageName)));
         } catch (Exception e) {
            AdHostProvider.getInstance().getContext().startActivity(new Intent(StringDecoder.decode(new byte[]{}, 168), Uri.parse(StringDecoder2.decode(new byte[]{}, 84) + pageUrl)));
         }
      }

   }

   /**
    * Posted to the main thread; the result goes to the game as a type 0 event, and when no agent
    * matches the game receives no event at all.
    */
   public void login(final int socialType) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            LoginPlatform agent = SocialManager.getInstance().getAgent(socialType);
            if (agent != null) {
               agent.login(new PlatformCallback() {
                  @Override
                  public void onResult(LoginResult result) {
                     SocialManager.postToGame(0, result);
                  }
               });
            }

         }
      });
   }

   /**
    * Same flow as the single-argument login, but passes type through to the agent's login
    * overload.
    */
   public void login(final int socialAgentId, final int type) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            LoginPlatform agent = SocialManager.getInstance().getAgent(socialAgentId);
            if (agent != null) {
               agent.login(type, new PlatformCallback() {
                  @Override
                  public void onResult(LoginResult result) {
                     SocialManager.postToGame(0, result);
                  }
               });
            }

         }
      });
   }

   /**
    * When no agent matches, the caller's callback gets null on the main thread, so it must accept
    * a null result.
    */
   public void login(final int socialType, final PlatformCallback callback) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            LoginPlatform agent = SocialManager.getInstance().getAgent(socialType);
            if (agent != null) {
               agent.login(callback);
            } else {
               callback.onResult(null);
            }

         }
      });
   }

   public void logout(final int socialAgentId) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            LoginPlatform agent = SocialManager.getInstance().getAgent(socialAgentId);
            if (agent != null) {
               agent.logout();
            }

         }
      });
   }

   public void openApplication(final int socialAgentId) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            LoginPlatform agent = SocialManager.getInstance().getAgent(socialAgentId);
            if (agent != null) {
               agent.openApplication();
            }

         }
      });
   }

   /**
    * Always uses the agent of type 1; the callback receives null when that agent is absent.
    */
   public void openWxCustomer(final String signature, final String userName, final PlatformCallback callback) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            LoginPlatform agent = SocialManager.getInstance().getAgent(1);
            if (agent != null) {
               agent.openWxCustomer(signature, userName, callback);
            } else {
               callback.onResult(null);
            }

         }
      });
   }

   /**
    * With a non-empty id the callback runs at once on the caller's thread while holding the lock;
    * otherwise it waits in the queue for setWxAppid. A null callback is ignored, though the list
    * is still created.
    */
   public synchronized void registerWxConfigCallback(StringCallback callback) {
      if (this.wxConfigCallbacks == null) {
         this.wxConfigCallbacks = new CopyOnWriteArrayList<>();
      }

      if (callback != null) {
         if (!TextUtils.isEmpty(this.wxAppid)) {
            callback.onMessage(this.wxAppid);
         } else {
            this.wxConfigCallbacks.add(callback);
         }

      }
   }

   public void setUserInfo(int socialAgent, HashMap<String, String> userInfo) {
      LoginPlatform agent = getInstance().getAgent(socialAgent);
      if (agent != null) {
         agent.setUserInfo(userInfo);
      }

   }

   /**
    * Callbacks already queued receive the new value even when it is null or empty, and are then
    * removed.
    */
   public void setWxAppid(String appid) {
      this.wxAppid = appid;
      this.flushWxConfigCallbacks();
   }

   /**
    * Runs on the main thread with the same key and integer rules as invite; a non-null share
    * result only has its name logged.
    */
   public void share(final HashMap<String, String> params) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            if (params != null && params.get(StringDecoder2.decode(new byte[]{}, 76)) != null) {
               LoginPlatform agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 192))));
               if (agent != null) {
                  agent.share(params, new PlatformCallback() {
                     @Override
                     public void onResult(LoginResult result) {
                        if (result != null) {
                           Logger2.log("SocialManager", "shared: " + result.getName());
                        }

                     }
                  });
               }
            }

         }
      });
   }

   /**
    * gameCode 0 selects the agent's single-argument updateUserInfo, and any other value is passed
    * to the two-argument overload; both send the result to the game as a type 1 event.
    */
   public void updateUserInfo(final int socialAgentId, final int gameCode) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            LoginPlatform agent = SocialManager.getInstance().getAgent(socialAgentId);
            if (agent != null) {
               if (gameCode == 0) {
                  agent.updateUserInfo(new PlatformCallback() {
                     @Override
                     public void onResult(LoginResult result) {
                        SocialManager.postToGame(1, result);
                     }
                  });
               } else {
                  agent.updateUserInfo(new PlatformCallback() {
                     @Override
                     public void onResult(LoginResult result) {
                        SocialManager.postToGame(1, result);
                     }
                  }, gameCode);
               }
            }

         }
      });
   }

   /**
    * The caller's callback receives null on the main thread when no agent matches.
    */
   public void updateUserInfo(final int socialAgentId, final PlatformCallback callback) {
      MainHandler.post(new Runnable() {
         @Override
         public void run() {
            LoginPlatform agent = SocialManager.getInstance().getAgent(socialAgentId);
            if (agent != null) {
               agent.updateUserInfo(callback);
            } else {
               callback.onResult(null);
            }

         }
      });
   }
}
