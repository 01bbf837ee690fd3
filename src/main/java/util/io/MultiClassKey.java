package util.io;

import com.bumptech.glide.util.Util;


/**
 * first and second must be set before equals or hashCode is called, since the no-argument
 * constructor leaves them null.
 */
public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey() {
    }

    public MultiClassKey(Class cls, Class cls2, Class cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass never compares equal. third may be null.
        if (obj != null && MultiClassKey.class == obj.getClass()) {
            MultiClassKey multiClassKey = (MultiClassKey) obj;
            if (!this.first.equals(multiClassKey.first)) {
                return false;
            }
            if (!this.second.equals(multiClassKey.second)) {
                return false;
            }
            if (!Util.bothNullOrEqual(this.third, multiClassKey.third)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.first.hashCode() * 31) + this.second.hashCode();
        Class cls = this.third;
        // A null third contributes 0 to the hash.
        return (hashCode * 31) + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // third is left out of the text.
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
