package iwin.vn.full;

public final class R {
}
