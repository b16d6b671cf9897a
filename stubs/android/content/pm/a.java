// Stand-in for the package-stats observer type CcbMemorySizeUtil names (android.content.pm.a and
// its a.a_2), as far as that class uses it: the parameter type of the hidden getPackageSizeInfo
// it looks up, and the base of its observer.
package android.content.pm;

public interface a {

    void onGetStatsCompleted(PackageStats pStats, boolean succeeded);

    abstract class a_2 implements a {
        @Override
        public abstract void onGetStatsCompleted(PackageStats pStats, boolean succeeded);
    }
}
