package ad.base;

public class AdSession {
    public static final int PRIORITY_HIGH = 1;
}
