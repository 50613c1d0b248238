#!/usr/bin/env python3
"""The build's Android step, run by Maven in generate-sources from the project's root.

1. Copies src/main/java and the stubs' source folders to target/src, less the paths given in the
   first argument (pom.xml's excluded.sources, comma-separated).
2. Unpacks the classes of target/aar/*.aar into target/classes (target/aar-test/*.aar into
   target/test-aar-classes), and their res/ into target/lib-res with the rewrites that Debian's
   aapt (v1) needs.
3. Pins the app's ids to the values in src/main/java/com/example/sreetview/R.java (public.xml for
   each R.java entry whose resource exists), runs aapt over src/main/res and the libraries' res,
   with the libraries' assets, and compiles the libraries' R classes into target/classes. The app's
   own R.java stays the source.
4. Writes Robolectric's test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
STUBS = ["ads", "billing", "firebase", "location", "osmbonuspack"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R = os.path.join(ROOT, "src/main/java/com/example/sreetview/R.java")
VALUE_TYPES = {"string", "color", "array", "style", "dimen", "bool", "integer", "plurals"}


def copy_sources(excluded):
    out = os.path.join(TARGET, "src")
    shutil.rmtree(out, ignore_errors=True)
    roots = [os.path.join(ROOT, "src/main/java")] + [os.path.join(ROOT, "stubs", s) for s in STUBS]
    for root in roots:
        for path in glob.glob(os.path.join(root, "**", "*.*"), recursive=True):
            rel = os.path.relpath(path, ROOT)
            if os.path.isfile(path) and not any(rel == e or rel.startswith(e.rstrip("/") + "/") for e in excluded):
                dest = os.path.join(out, os.path.relpath(path, root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(path, dest)


def rewrite(path, text):
    if "/values" in path:
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')

        def styleable(m):
            return re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*/>',
                          lambda a: re.sub(r'\sformat="[^"]*"', "", a.group(0)), m.group(0))
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
        text = text.replace('<dimen name="m3_fab_corner_size">30%</dimen>',
                            '<item name="m3_fab_corner_size" type="dimen" format="float">0.3</item>')
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def unpack_aars():
    stamp = os.path.join(TARGET, "aar.stamp")
    aars = sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar")))
    test_aars = sorted(glob.glob(os.path.join(TARGET, "aar-test", "*.aar")))
    key = "\n".join(aars + test_aars + [open(__file__).read()])
    res_dirs, packages = [], []
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key)
    lib_res = os.path.join(TARGET, "lib-res")
    if fresh:
        shutil.rmtree(lib_res, ignore_errors=True)
        shutil.rmtree(os.path.join(TARGET, "assets"), ignore_errors=True)
    for aar in aars + test_aars:
        classes = os.path.join(TARGET, "classes" if aar in aars else "test-aar-classes")
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
            if aar in aars and has_res:
                res_dirs.append(os.path.join(lib_res, name))
                packages.append(package)
            if not fresh:
                continue
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for member in jar.namelist():
                            if not member.endswith("/") and (member.endswith(".class") or member.startswith("META-INF/")
                                                              and member.endswith(".kotlin_module")):
                                jar.extract(member, classes)
                elif entry.startswith("assets/") and not entry.endswith("/") and aar in aars:
                    z.extract(entry, TARGET)
                elif entry.startswith("res/") and not entry.endswith("/") and aar in aars:
                    folder = entry.split("/")[1]
                    version = re.search(r"-v(\d+)", folder)
                    if version and int(version.group(1)) >= 30:
                        continue
                    dest = os.path.join(lib_res, name, entry[4:])
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith(".xml"):
                        data = rewrite(dest, data.decode("utf-8")).encode("utf-8")
                    open(dest, "wb").write(data)
    if fresh:
        open(stamp, "w").write(key)
    return res_dirs, packages


def public_xml(res):
    """Pins exactly the R.java entries whose resource exists in src/main/res."""
    files, values = set(), set()
    for path in glob.glob(os.path.join(res, "*", "*")):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        if folder == "values":
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', text):
                kind = {"string-array": "array", "integer-array": "array", "item": None}.get(tag, tag)
                if tag == "item":
                    kind = (re.search(r'<item\s[^>]*?name="%s"[^>]*?type="(\w+)"' % re.escape(name), text)
                            or re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"' % re.escape(name), text))
                    kind = kind.group(1) if kind else None
                values.add((kind, name.replace(".", "_")))
        else:
            files.add((folder, os.path.basename(path).split(".")[0]))
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    ids = []
    for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", open(APP_R).read(), re.S):
        if kind == "anim":  # aapt v1 can't pin the type that takes 0x7f01; no code reads R.anim
            continue
        for name, value in re.findall(r"public static int (\w+) = (\d+);", body):
            exists = kind == "id" or ((kind, name) in values if kind in VALUE_TYPES else (kind, name) in files)
            if not exists:
                continue
            real = name
            if kind == "style":
                real = style_names(res).get(name, name)
            if kind == "id":
                ids.append('  <item type="id" name="%s"/>' % name)
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, real, int(value)))
    return "\n".join(lines[:2] + ids + lines[2:] + ["</resources>", ""])


def style_names(res):
    names = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name in re.findall(r'<style\s[^>]*?name="([^"]+)"', open(path, encoding="utf-8").read()):
            names[name.replace(".", "_")] = name
    return names


def digest(folder):
    h = hashlib.sha1()
    for path in sorted(glob.glob(os.path.join(folder, "**", "*.java"), recursive=True)):
        h.update(path.encode())
        h.update(open(path, "rb").read())
    return h.hexdigest()


def main():
    excluded = [e.strip() for e in (sys.argv[1] if len(sys.argv) > 1 else "").split(",") if e.strip()]
    copy_sources(excluded)
    res_dirs, packages = unpack_aars()
    res = os.path.join(ROOT, "src/main/res")
    gen_res = os.path.join(TARGET, "res-public")
    os.makedirs(os.path.join(gen_res, "values"), exist_ok=True)
    open(os.path.join(gen_res, "values", "public.xml"), "w").write(public_xml(res))
    r_dir = os.path.join(TARGET, "generated-r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    ap = os.path.join(TARGET, "sreetview.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
               "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", res, "-S", gen_res]
    for d in res_dirs:
        command += ["-S", d]
    if os.path.isdir(os.path.join(TARGET, "assets")):
        command += ["-A", os.path.join(TARGET, "assets")]
    command += ["-I", FRAMEWORK, "--extra-packages", ":".join(sorted(set(packages))), "-J", r_dir, "-F", ap]
    subprocess.run(command, check=True)
    os.remove(os.path.join(r_dir, "com/example/sreetview/R.java"))
    stamp = os.path.join(TARGET, "r.stamp")
    key = digest(r_dir)
    if not (os.path.exists(stamp) and open(stamp).read() == key):
        sources = glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True)
        javac = os.path.join(os.environ["JAVA_HOME"], "bin", "javac") if "JAVA_HOME" in os.environ else "javac"
        subprocess.run([javac, "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d",
                        os.path.join(TARGET, "classes")] + sources, check=True)
        open(stamp, "w").write(key)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.example.sreetview\n"
                % (ap, os.path.join(ROOT, "src/main/AndroidManifest.xml")))


main()
