/*
 * Hands a ScreenReader to TreeBuildTask, which casts its owner to this type.
 */
package app.translate.engine;

public class ScreenTaskOwner implements TreeBuildTask.TaskOwner {
    public final ScreenReader reader;
    public ScreenTaskOwner(ScreenReader reader){
        this.reader = reader;
    }
}
