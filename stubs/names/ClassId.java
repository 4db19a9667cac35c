// Stand-in for Kotlin reflection's ClassId under a minified name: a class's package and its name
// relative to the package (Outer.Inner for nested classes).
package names;

public final class ClassId {
    private final FqName packageFqName;
    private final FqName relativeClassName;

    public ClassId(String packageFqName, String relativeClassName) {
        this.packageFqName = new FqName(packageFqName);
        this.relativeClassName = new FqName(relativeClassName);
    }

    public FqName getPackageFqName() {
        return packageFqName;
    }

    public FqName getRelativeClassName() {
        return relativeClassName;
    }

    /** The class's full dotted name: its package followed by its relative name. */
    public names.FqName toFqName() {
        return new names.FqName(toString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassId
                && ((ClassId) other).packageFqName.asString().equals(packageFqName.asString())
                && ((ClassId) other).relativeClassName.asString().equals(relativeClassName.asString());
    }

    @Override
    public int hashCode() {
        return 31 * packageFqName.asString().hashCode() + relativeClassName.asString().hashCode();
    }

    @Override
    public String toString() {
        return packageFqName.isRoot() ? relativeClassName.asString() : packageFqName + "." + relativeClassName;
    }

    /** A dotted name; the root package is the empty name. */
    public static final class FqName {
        private final String name;

        public FqName(String name) {
            this.name = name;
        }

        public String asString() {
            return name;
        }

        public boolean isRoot() {
            return name.isEmpty();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
