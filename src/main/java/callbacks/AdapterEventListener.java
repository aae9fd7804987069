package callbacks;

/** Events of a banner or native adapter. */
public interface AdapterEventListener {
}
