#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), run from the project root.

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars (main) and target/test-aars
   (test only): classes.jar and libs/*.jar go into target/classes or target/test-classes, res/ is
   rewritten where Debian's aapt v1 (API 29) rejects newer syntax.
2. Runs aapt2: R for the app package, for the packages the app's code imports R from, and for every
   library package; packs target/resources.ap_ that Robolectric loads.
3. Lays out target/build-sources: src/main/java and stubs/ without the files named in
   out-of-build.txt and waiting.txt, plus the generated R classes. Kotlin and javac compile that tree.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
APP_PACKAGE = "com.galdafen.droid.gifmaker"
R_PACKAGES = ["app", "app.base", "com.galdafen.droid.picker", "com.galdafen.droid.sticker", "com.talletia.cloudgyf"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return r.stdout


def unpack_aars():
    main = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    names = {os.path.basename(p) for p in main}
    test = [p for p in sorted(glob.glob(os.path.join(T, "test-aars", "*.aar"))) if os.path.basename(p) not in names]
    libs = []
    for aar, classes in [(p, "classes") for p in main] + [(p, "test-classes") for p in test]:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            dest = os.path.join(T, classes)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for m in z.namelist():
                            if not m.startswith("META-INF/") or m.endswith(".kotlin_module"):
                                z.extract(m, dest)
            if os.path.isdir(os.path.join(out, "res")):
                fix_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        if classes == "classes":
            libs.append(out)
    return libs


def fix_res(res):
    """Rewrites library resources into the syntax that aapt v1 accepts."""
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(f))
        s = open(f, encoding="utf-8").read()
        o = s
        for k, v in macros.items():
            s = s.replace("@macro/" + k, v)
        if folder.startswith("values"):
            s = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
            s = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe_styleable, s, flags=re.S)
        else:
            s = re.sub(r'"@id/', '"@+id/', s)
        if s != o:
            open(f, "w", encoding="utf-8").write(s)


def dedupe_styleable(m):
    seen = set()

    def one(a):
        n = a.group(1)
        if n in seen:
            return ""
        seen.add(n)
        return a.group(0)
    return re.sub(r'<attr name="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>)', one, m.group(0), flags=re.S)


def framework_supplement(res_dirs):
    """A package with id 0x01 that declares the framework resources newer than framework-res.apk."""
    out = os.path.join(T, "framework-supplement")
    apk = out + ".apk"
    if os.path.exists(apk):
        return apk
    have = set(re.findall(r"android:(\w+/\w+)", run(["aapt", "dump", "resources", FRAMEWORK])))
    jar = glob.glob(os.path.expanduser("~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar"))[0]
    used = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "*", "*.xml")):
            s = open(f, encoding="utf-8").read()
            used.update("attr/" + n for n in re.findall(r"android:(\w+)", s))
            used.update(t + "/" + n for t, n in re.findall(r"@android:(\w+)/(\w+)", s))
            used.update("attr/" + n for n in re.findall(r"\?android:(?:attr/)?(\w+)", s))
    ids = {}
    for t in sorted({u.split("/")[0] for u in used}):
        r = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$" + t], capture_output=True, text=True)
        for m in re.finditer(r"public static final int (\w+) = (-?\d+);", r.stdout):
            ids[t + "/" + m.group(1)] = int(m.group(2))
    missing = sorted(u for u in used if u in ids and u not in have)
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(os.path.join(out, "res", "values"))
    with open(os.path.join(out, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n")
        for u in missing:
            t, n = u.split("/")
            if t == "attr":
                f.write(f'  <attr name="{n}" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n')
            elif t == "color":
                f.write(f'  <color name="{n}">#ff808080</color>\n')
            elif t == "dimen":
                f.write(f'  <dimen name="{n}">0dp</dimen>\n')
            elif t == "style":
                f.write(f'  <style name="{n}"/>\n')
            else:
                f.write(f'  <item type="{t}" name="{n}"/>\n')
            f.write(f'  <public type="{t}" name="{n}" id="0x{ids[u] & 0xffffffff:08x}"/>\n')
        f.write("</resources>\n")
    with open(os.path.join(out, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(out, "AndroidManifest.xml"), "-S", os.path.join(out, "res"),
         "-I", FRAMEWORK, "-F", apk])
    return apk


def aapt(libs):
    """aapt2 (Debian's aapt package): each library's res/ is compiled once, the app's every build."""
    lib_res = [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]
    packages = []
    for l in libs:
        m = os.path.join(l, "AndroidManifest.xml")
        if os.path.exists(m):
            p = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
            if p and p.group(1) not in packages and p.group(1) != APP_PACKAGE:
                packages.append(p.group(1))
    supplement = framework_supplement(lib_res + ["src/main/res"])
    compiled = []
    for r in lib_res:
        z = os.path.join(os.path.dirname(r), "res.zip")
        if not os.path.exists(z):
            run(["aapt2", "compile", "--dir", r, "-o", z])
        compiled.append(z)
    app = os.path.join(T, "res-app.zip")
    run(["aapt2", "compile", "--dir", "src/main/res", "-o", app])
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "21",
           "-I", FRAMEWORK, "-I", supplement, "--manifest", "src/main/AndroidManifest.xml", "--java", gen,
           "--extra-packages", ":".join(R_PACKAGES + packages), "-o", os.path.join(T, "resources.ap_"), app]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    for z in compiled:
        cmd += ["-R", z]
    run(cmd)
    return gen


def source_tree(gen):
    out = os.path.join(T, "build-sources")
    shutil.rmtree(out, ignore_errors=True)
    skip = set()
    for listed in ["out-of-build.txt", "waiting.txt"]:
        if os.path.exists(listed):
            skip |= {l.strip() for l in open(listed) if l.strip() and not l.startswith("#")}
    for base in ["src/main/java", "stubs", gen]:
        for dirpath, _, files in os.walk(base):
            for n in files:
                if not n.endswith((".kt", ".java")):
                    continue
                src = os.path.join(dirpath, n)
                rel = os.path.relpath(src, base)
                if os.path.join(base, rel) in skip or rel in skip:
                    continue
                dst = os.path.join(out, os.path.relpath(base, ROOT).replace("/", "_"), rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.abspath(src), dst)


if __name__ == "__main__":
    libs = unpack_aars()
    source_tree(aapt(libs))
