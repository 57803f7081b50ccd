/*
 * A lazily created process-wide singleton that keeps one application Context and answers
 * identifier and setting queries for a package name and app key, mostly by delegating to other
 * classes. a(Context) must run first, because several methods read the context. e() and d() return
 * a cached value and, when it is empty, compute it from the context and store it back. Two nested
 * subclasses supply either global values or values for one package/key pair, and the inherited
 * a(Context) turns them into a result.
 */
package com.huawei.hianalytics.d;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hianalytics.a.d;
import com.huawei.hianalytics.log.e.e;

public class a_2 {
  /**
   * Both read and write happen inside the class lock in a(), so only one instance is ever built.
   */
  private static a_2 b_3 = null;
  
  private Context a;
  
  public static a_2 a() {
    synchronized (a_2.class) {
      if (b_3 == null)
        b_3 = new a_2(); 
      return b_3;
    } 
  }
  
  /**
   * Keeps the first non-null context; later calls are ignored.
   */
  public void a(Context context) {
    if (this.a == null)
      this.a = context; 
  }
  
  public boolean g(String packageName, String appKey) {
    return c.c(packageName, appKey);
  }
  
  public Pair<String, String> b(String packageName, String appKey) {
    Pair pair;
    // Fails the check gives two empty strings; otherwise both cached ids are used, and if either
    // is empty a fresh pair is fetched and both are written back, so a cached "x" with an empty
    // second id is replaced entirely.
    if (com.huawei.hianalytics.a.a_2.f(packageName, appKey)) {
      String firstId = com.huawei.hianalytics.e.a_2.a().f().o();
      String secondId = com.huawei.hianalytics.e.a_2.a().f().p();
      if (!TextUtils.isEmpty(firstId) && !TextUtils.isEmpty(secondId)) {
        pair = new Pair<>(firstId, secondId);
      } else {
        // 缓存中没有完整的标识时重新获取并写回缓存
        pair = com.huawei.hianalytics.c.c.g(this.a);
        com.huawei.hianalytics.e.a_2.a().f().l((String) pair.first);
        com.huawei.hianalytics.e.a_2.a().f().m((String) pair.second);
      }
    } else {
      pair = new Pair<>("", "");
    }
    return pair;
  }
  
  /**
   * Falls back to the context's package name when the cached one is empty, and caches it.
   */
  public String e() {
    String cachedName = com.huawei.hianalytics.a.b.f();
    String packageName = cachedName;
    if (TextUtils.isEmpty(cachedName)) {
      packageName = this.a.getPackageName();
      com.huawei.hianalytics.a.b.b(packageName);
    } 
    return packageName;
  }
  
  /**
   * Same cache-then-compute pattern as e(), using the context when the cached id is empty.
   */
  public String d() {
    String cachedId = com.huawei.hianalytics.a.b.i();
    String deviceId = cachedId;
    if (TextUtils.isEmpty(cachedId)) {
      deviceId = e.c(this.a);
      com.huawei.hianalytics.a.b.c(deviceId);
    } 
    return deviceId;
  }
  
  public String c(String packageName, String appKey) {
    return c.b(packageName, appKey);
  }
  
  public com.huawei.hianalytics.c.a_2 a(String packageName, String appKey) {
    return (new a_3(packageName, appKey)).a(this.a);
  }
  
  public com.huawei.hianalytics.c.a_2 b() {
    return (new b()).a(this.a);
  }
  
  /**
   * Builds a new global result on every call just to read its b() value.
   */
  public String c() {
    return b().b();
  }
  
  public String e(String packageName, String appKey) {
    return c.b(this.a, packageName, appKey);
  }
  
  public String f(String packageName, String appKey) {
    return c.a(packageName, appKey);
  }
  
  public String d(String packageName, String appKey) {
    return c.a(this.a, packageName, appKey);
  }
  
  public String f() {
    return com.huawei.hianalytics.a.b.g();
  }
  
  /**
   * Global variant: values come from static getters, and a(String) returns its input unchanged.
   */
  private static class b extends com.huawei.hianalytics.d.b {
    @Override
    public String a() {
      return d.p();
    }
    
    @Override
    public String c() {
      return d.q();
    }
    
    @Override
    public String b() {
      return d.o();
    }
    
    @Override
    public int d() {
      // Packs three checks into bits 4, 2 and 1; for example m() and n() true with l() false gives
      // 4 | 1 = 5.
      int flags = 0;
      if (d.m())
        flags |= 0x4; 
      if (d.l())
        flags |= 0x2; 
      if (d.n())
        flags |= 0x1; 
      return flags;
    }
    
    @Override
    public String a(String value) {
      return value;
    }
    
    private b() {}
  }
  
  /**
   * Per-pair variant: each value is looked up by the stored package name and app key.
   */
  private static class a_3 extends com.huawei.hianalytics.d.b {
    String a;
    
    String b;
    
    public a_3(String packageName, String appKey) {
      this.a = packageName;
      this.b = appKey;
    }
    
    @Override
    public String a() {
      return com.huawei.hianalytics.a.a_2.b(this.a, this.b);
    }
    
    @Override
    public String c() {
      return com.huawei.hianalytics.a.a_2.d(this.a, this.b);
    }
    
    @Override
    public String b() {
      return com.huawei.hianalytics.a.a_2.a(this.a, this.b);
    }
    
    @Override
    public int d() {
      // Uses the same bit layout as the global variant, so callers read both alike.
      int flags = 0;
      if (com.huawei.hianalytics.a.a_2.h(this.a, this.b))
        flags |= 0x4; 
      if (com.huawei.hianalytics.a.a_2.g(this.a, this.b))
        flags |= 0x2; 
      if (com.huawei.hianalytics.a.a_2.j(this.a, this.b))
        flags |= 0x1; 
      return flags;
    }
    
    @Override
    public String a(String value) {
      return com.huawei.hianalytics.util.d.a(value);
    }
  }
}
