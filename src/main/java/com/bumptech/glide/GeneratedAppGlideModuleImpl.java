/*
 * Every Glide app-module hook goes to one ObsalioGlideModule made in the constructor: builder
 * options, component registration and the manifest-parsing choice all come from that instance, so
 * a change in the module needs no change here. The context given to the constructor is not kept,
 * because each hook receives its own.
 */
package com.bumptech.glide;

import android.content.Context;

import com.obsalio.ObsalioGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the class Glide's annotation processor generates from the @GlideModule
 * ObsalioGlideModule (no annotation processing runs in this build). Glide looks it up by this
 * name on first use and applies the module's options and components through it.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final ObsalioGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new ObsalioGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  /**
   * An empty set, so no other module Glide finds is excluded.
   */
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
