/*
 * Carries an update check result: two flags and two version codes, all plain fields that default
 * to false and 0.
 */
package privimex.abdelbasset.mangolibrary.CustomObjects;

public class ForceUpdate {
    private boolean dismiss, needsUpdate;
    private int apiVersionCode, returnedVersionCode;

    public int getApiVersionCode() {
        return apiVersionCode;
    }

    /**
     * The AppVersionCode getter and setter read and write the field returnedVersionCode, so the
     * two names refer to the same value.
     */
    public int getAppVersionCode() {
        return returnedVersionCode;
    }

    public boolean isDismiss() {
        return dismiss;
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public void setApiVersionCode(int apiVersionCode) {
        this.apiVersionCode = apiVersionCode;
    }

    public void setAppVersionCode(int returnedVersionCode) {
        this.returnedVersionCode = returnedVersionCode;
    }

    public void setDismiss(boolean dismiss) {
        this.dismiss = dismiss;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }
}
