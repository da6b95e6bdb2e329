package androidx.room;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import sqlite.SqliteOpenHelper.SqliteOpenHelperFactory;

public class a_2 {
  private final Set m;
  public final SqliteOpenHelperFactory a;
  public final Context b;
  public final String c;
  public final h_2.d_2 d;
  public final List e;
  public final boolean f;
  public final h_2.c_2 g;
  public final Executor h;
  public final Executor i;
  public final boolean j;
  public final boolean k;
  public final boolean l;
  public final String n;
  public final File o;

  public a_2(Context b, String c, SqliteOpenHelperFactory a, h_2.d_2 d, List e, boolean f, h_2.c_2 g, Executor h, Executor i, boolean j, boolean k, boolean l, Set m, String n, File o) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
  }

  // Whether going from version `from` to version `to` needs a migration
  public boolean a(int from, int to) {
    boolean isDowngrade;
    if (from > to) {
      isDowngrade = true;
    } else {
      isDowngrade = false;
    }

    // With l set, a downgrade never needs a migration.
    if (isDowngrade && this.l) {
      return false;
    } else {
      // Otherwise a migration is needed only when k is set and from is not in m, and a null m
      // excludes nothing. With k set and m = {3}, from 3 gives false and from 4 gives true.
      if (this.k) {
        Set notRequiredFrom = this.m;
        if (notRequiredFrom == null || !notRequiredFrom.contains(from)) {
          return true;
        }
      }

      return false;
    }
  }
}
