// Stand-in for the LeanCloud Android SDK: receives a query's results on the main thread.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {

    public abstract void done(List<T> list, AVException e);
}
