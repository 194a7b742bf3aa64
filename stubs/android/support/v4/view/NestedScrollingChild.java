/*
 * Stand-in for the Android Support Library class of the same name, which the served
 * SmartRefreshLayout 2.1.0 (io.github.scwang90) was compiled against and which no registry here
 * serves (Jetifier maps it to AndroidX in a Gradle build): it is the AndroidX class under the old name.
 */
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
