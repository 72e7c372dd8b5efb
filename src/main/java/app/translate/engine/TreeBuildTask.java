/*
 * Builds the LayoutNode tree from the ScreenReader's rootInfo on a background thread and hands it
 * back to that reader on the main thread. doInBackground casts its owner to ScreenTaskOwner to
 * reach the reader, and onPostExecute stores the tree, possibly null, in rootNode and clears
 * loading.
 */
package app.translate.engine;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;

import app.translate.model.LayoutNode;

public class TreeBuildTask extends AsyncTask {

    public TaskOwner owner;
    public Object param;
    @Override
    public Object doInBackground(Object[] objects) {
        ScreenReader reader = ((ScreenTaskOwner) owner).reader;
        LayoutNode rootNode = reader.buildNodeTree(reader.rootInfo, null);
        // Shifts the root bounds up by the status bar height
        if(rootNode != null){
            Rect bounds = rootNode.bounds;
            // Only the root is shifted: e.g. with a 63 px status bar, a root spanning top 0 to
            // bottom 2400 becomes -63 to 2337, while children keep their parent-relative bounds.
            bounds.bottom = bounds.bottom - ((ScreenTaskOwner) owner).reader.statusBarHeight;
            bounds.top = bounds.top  - ((ScreenTaskOwner) owner).reader.statusBarHeight;
        }
        Log.e("tag1","generate nodes finished");
        return rootNode;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        ScreenReader reader = ((ScreenTaskOwner) owner).reader;
        // Assigned on the main thread after the whole tree is built, so rootNode never holds a
        // partly built tree.
        reader.rootNode = (LayoutNode) o;
        reader.loading = false;
    }

    public interface TaskOwner{

    }


    public TreeBuildTask(TaskOwner owner, Object param) {
        this.owner = owner;
        this.param = param;
    }
}
