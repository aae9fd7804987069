package callbacks;

/** A click on an ad. */
public interface ClickCallback {
    void onClick(String event);
}
