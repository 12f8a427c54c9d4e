"""Puts back into the R classes that aapt made the android: attributes of the libraries' styleables that Debian's aapt
(framework API 29) does not know and fix_res.py drops (android:lStar and the like): each styleable array gets their
ids, from the android-all jar that Robolectric runs on, in id order, and the index fields their names, as the
libraries' classes read them (ColorStateListItem_android_lStar). Usage: fix_r.py FRAMEWORK_NAMES_FILE ANDROID_ALL_JAR
R_DIR AAR..."""
import pathlib, re, subprocess, sys, zipfile

known = set(open(sys.argv[1]).read().split())
javap = subprocess.run(['javap', '-constants', '-cp', sys.argv[2], 'android.R$attr'], capture_output=True, text=True).stdout
ids = {name: int(value) for name, value in re.findall(r'public static final int (\w+) = (\d+);', javap)}

missing = {}  # styleable -> android attributes that aapt did not get
for aar in sys.argv[4:]:
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if re.match(r'res/values[^/]*/[^/]+\.xml$', entry):
                text = z.read(entry).decode('utf-8', 'replace')
                for name, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                    for attr in re.findall(r'<attr name="android:(\w+)"', body):
                        if 'android:attr/' + attr not in known and attr in ids:
                            missing.setdefault(name.replace('.', '_'), set()).add(attr)

array_re = re.compile(r'public static final int\[\] (\w+) = \{([^}]*)\};')
for r in pathlib.Path(sys.argv[3]).rglob('R.java'):
    text = r.read_text(encoding='utf-8')
    out, pos = [], 0
    arrays = list(array_re.finditer(text))
    for i, m in enumerate(arrays):
        name = m.group(1)
        if name not in missing:
            continue
        end = arrays[i + 1].start() if i + 1 < len(arrays) else len(text)
        region = text[m.end():end]
        values = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        fields = {int(v): f for f, v in re.findall(r'public static final int (%s_\w+) = (\d+);' % name, region)}
        entries = [(value, fields.get(index)) for index, value in enumerate(values)]
        entries += [(ids[a], '%s_android_%s' % (name, a)) for a in sorted(missing[name]) if ids[a] not in values]
        entries.sort()
        index = {f: n for n, (_, f) in enumerate(entries) if f}
        region = re.sub(r'public static final int (%s_\w+) = \d+;' % name,
                        lambda f: 'public static final int %s = %d;' % (f.group(1), index[f.group(1)]), region)
        added = ''.join('        public static final int %s = %d;\n' % (f, n) for n, (_, f) in enumerate(entries)
                        if f and f not in fields.values())
        array = 'public static final int[] %s = {\n            %s\n        };\n' % (
            name, ', '.join('0x%08x' % v for v, _ in entries))
        out += [text[pos:m.start()], array, added, region.lstrip('\n')]
        pos = end
    if out:
        r.write_text(''.join(out) + text[pos:], encoding='utf-8')
