/*
 * Writing stores the value in a static map under a key built from the uptime clock plus the
 * value's hash, and reading takes it back out by that key.
 */
package com.prisatra.sdk.gamesdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

// Hands the wrapped object over in-process: only a lookup key is written to the parcel.
public final class ObjectParcel<T> implements Parcelable {
  public static final Creator<ObjectParcel> CREATOR = new ObjectParcelCreator();
  private static final Map<Long, Object> objectCache = new HashMap<>(3);

  private String label = null;
  private T value;

  public ObjectParcel(Parcel parcel) {
    readFromParcel(parcel);
  }

  public ObjectParcel(T obj, String label) {
    this.label = label;
    this.value = obj;
  }

  /**
   * remove makes each write readable once, so a second read of the same key gets null.
   */
  private static synchronized Object takeObject(long key) {
    return objectCache.remove(key);
  }

  private static synchronized void putObject(long key, Object obj) {
    objectCache.put(key, obj);
  }

  private void readFromParcel(Parcel parcel) {
    long key = parcel.readLong();
    this.value = (T) takeObject(key);
  }

  public T getValue() {
    return value;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    long key = 0;
    if (this.value != null) {
      // Example: uptime 5000 ms and hash 42 give key 5042. A null value writes key 0 and stores
      // null under it, and a later put with an equal key replaces the stored object.
      key = SystemClock.elapsedRealtime() + this.value.hashCode();
    }
    dest.writeLong(key);
    putObject(key, this.value);
  }
}
