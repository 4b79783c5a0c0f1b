/*
 * Fills DragFragment's three @Inject fields from providers. The constructor, also reached through
 * create, stores one provider per field. injectMembers takes one get() from each provider on every
 * call, in the order sp, asyncSession, picasso, and rejects a null fragment. The static inject
 * methods each set one field from a given provider, with no null check on the fragment.
 */
package com.mivario.circle.fragment;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.greendao.async.AsyncSession;

public final class DragFragment_MembersInjector implements MembersInjector<DragFragment> {
  private final Provider<SharedPreferences> spProvider;

  private final Provider<AsyncSession> asyncSessionProvider;

  private final Provider<Picasso> picassoProvider;

  public DragFragment_MembersInjector(
      Provider<SharedPreferences> spProvider,
      Provider<AsyncSession> asyncSessionProvider,
      Provider<Picasso> picassoProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider shows up later
    // as a NullPointerException at its first get().
    assert spProvider != null;
    this.spProvider = spProvider;
    assert asyncSessionProvider != null;
    this.asyncSessionProvider = asyncSessionProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<DragFragment> create(
      Provider<SharedPreferences> spProvider,
      Provider<AsyncSession> asyncSessionProvider,
      Provider<Picasso> picassoProvider) {
    return new DragFragment_MembersInjector(spProvider, asyncSessionProvider, picassoProvider);
  }

  @Override
  public void injectMembers(DragFragment instance) {
    // A null fragment fails at once with a clear message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sp = spProvider.get();
    instance.asyncSession = asyncSessionProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Sets only sp. Calling it on a null fragment throws a plain NullPointerException.
   */
  public static void injectSp(DragFragment instance, Provider<SharedPreferences> spProvider) {
    instance.sp = spProvider.get();
  }

  public static void injectAsyncSession(
      DragFragment instance, Provider<AsyncSession> asyncSessionProvider) {
    instance.asyncSession = asyncSessionProvider.get();
  }

  public static void injectPicasso(DragFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
