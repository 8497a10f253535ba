/*
 * Holds two view identifier constants with consecutive values, 2131492864 and 2131492865.
 */
package fenvovex.learnenglishvialistening;

/** Resource identifiers. */
public final class ViewIds {
  public static final int activity_main_drawer = 2131492864;
  public static final int main = 2131492865;
}
