/*
 * Declares two fragment-switching calls, one taking a position and a boolean flag.
 */
package com.prinorex.rajasthanivideogeetcomedy.navigation;

public interface NavigationManager {

    void defaultFragment(int position, boolean isForceFull);

    void favouriteFragment();
}
