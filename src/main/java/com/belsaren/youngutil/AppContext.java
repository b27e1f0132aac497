/*
 * Exposes the running Application statically, stored in onCreate, for code that has no Context at
 * hand.
 */
package com.belsaren.youngutil;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public class AppContext extends Application{
  
  private static Application application;
  public static Context getAppContext(){
    return application;    
  }
  public static Resources getAppResources(){
    // Before onCreate has run, application is null and this call throws NullPointerException.
    return application.getResources();    
  }
  @Override
  public void onCreate() {
    super.onCreate();  
    application = this;
  }
}
