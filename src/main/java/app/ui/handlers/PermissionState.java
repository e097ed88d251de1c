/*
 * Holds a single shared flag that VideoClickListener checks before prompting for permission.
 */
package app.ui.handlers;

public class PermissionState {
    public static PermissionState  instance=new  PermissionState();
    public boolean rationaleShown = false;

}
