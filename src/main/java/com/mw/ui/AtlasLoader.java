/*
 * Parses a libgdx text pack file into the static pages and regions lists, then sorts the regions
 * by their index. A line after a blank line names a page image, followed by format, filter and
 * repeat lines. Each later non-blank line names a region, followed by its attribute lines, until
 * the next blank line starts a new page. readValue and readTuple each consume one "key: value"
 * line, and readTuple leaves its fields in the shared tupleValues array. load appends to the
 * existing lists, and clear empties them.
 */
package com.mw.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Comparator;

//Custom texture atlas loader
public class AtlasLoader {
    /**
     * Both lists are static, so every load adds to the same lists. Entries from earlier files
     * remain until clear is called.
     */
    public final static Array<Region> regions = new Array();
    public final static Array<Page> pages = new Array();

    /**
     * This array holds the fields of the most recent readTuple line and is overwritten on each
     * call. Each tuple's values must be parsed before the next call.
     */
    static final String[] tupleValues = new String[4];
    static final Comparator regionOrder = new RegionIndexComparator();

    /**
     * Returns the trimmed text after the first colon; for example, "format: RGBA8888" gives
     * "RGBA8888". A line without a colon throws, and reading past the end of the file fails on the
     * null line.
     */
    static String readValue (BufferedReader reader) throws IOException {
        String line = reader.readLine();
        int colon = line.indexOf(':');
        if (colon == -1) throw new GdxRuntimeException("Invalid line: " + line);

        return line.substring(colon + 1).trim();
    }

    public static void load(FileHandle atlasFile, FileHandle atlasImagesDir, boolean flip) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(atlasFile.read()), 64);

        // Any parse failure is rethrown as a GdxRuntimeException that names the atlas file. This
        // covers a bad number, an unknown enum name, a missing colon or a missing line.
        try {
            String line = null;
            Page page = null;

            //parse the contents
            while (true) {
                line = reader.readLine();

                if (line == null) {
                    break;
                }
                if (line.trim().length() == 0) {
                    // A blank line ends the current page, so the next non-blank line is read as a
                    // new image file name.
                    page = null;
                }
                else if (page == null) {
                    FileHandle imageFile = atlasImagesDir.child(line);

                    Format format = Format.valueOf(readValue(reader));

                    readTuple(reader);
                    // A line such as "filter: Linear, Linear" gives the minification and
                    // magnification filters. Whether mipmaps are used is derived from the
                    // minification filter alone.
                    TextureFilter min = TextureFilter.valueOf(tupleValues[0]);
                    TextureFilter max = TextureFilter.valueOf(tupleValues[1]);

                    String direction = readValue(reader);
                    TextureWrap repeatX = TextureWrap.ClampToEdge;
                    TextureWrap repeatY = TextureWrap.ClampToEdge;
                    // Only "x", "y" or "xy" turn on Repeat. Any other value, such as "none",
                    // leaves both axes at ClampToEdge.
                    if (direction.equals("x"))
                        repeatX = TextureWrap.Repeat;
                    else if (direction.equals("y"))
                        repeatY = TextureWrap.Repeat;
                    else if (direction.equals("xy")) {
                        repeatX = TextureWrap.Repeat;
                        repeatY = TextureWrap.Repeat;
                    }

                    page = new Page(imageFile, 0, 0, min.isMipMap(), format, min, max, repeatX, repeatY);

                    pages.add(page);
                }
                else {
                    // Each region line is followed by its rotate flag, then an "xy" tuple for the
                    // left and top of the region on the page, then a "size" tuple.
                    boolean rotate = Boolean.valueOf(readValue(reader));

                    readTuple(reader);
                    int left = Integer.parseInt(tupleValues[0]);
                    int top = Integer.parseInt(tupleValues[1]);

                    readTuple(reader);
                    int width = Integer.parseInt(tupleValues[0]);
                    int height = Integer.parseInt(tupleValues[1]);

                    Region region = new Region();
                    region.page = page;
                    region.left = left;
                    region.top = top;
                    region.width = width;
                    region.height = height;
                    region.name = line;
                    region.rotate = rotate;

                    // The tuple after size is read once, and its field count decides its meaning.
                    // Four fields mean split values, and two fields mean the original size. For
                    // example, "orig: 64, 64" returns 2 and skips both branches.
                    if (readTuple(reader) == 4) { // split is optional
                        region.splits = new int[] {Integer.parseInt(tupleValues[0]), Integer.parseInt(tupleValues[1]),
                                Integer.parseInt(tupleValues[2]), Integer.parseInt(tupleValues[3])};

                        if (readTuple(reader) == 4) { // pad is optional, but only present with splits
                            region.pads = new int[] {Integer.parseInt(tupleValues[0]), Integer.parseInt(tupleValues[1]),
                                    Integer.parseInt(tupleValues[2]), Integer.parseInt(tupleValues[3])};

                            // When pads were present, this extra read fetches the original-size
                            // line. In every path, tupleValues therefore holds the original width
                            // and height when execution reaches the next statement.
                            readTuple(reader);
                        }
                    }

                    region.originalWidth = Integer.parseInt(tupleValues[0]);
                    region.originalHeight = Integer.parseInt(tupleValues[1]);

                    readTuple(reader);
                    region.offsetX = Integer.parseInt(tupleValues[0]);
                    region.offsetY = Integer.parseInt(tupleValues[1]);

                    // An index of -1 marks a region without an index, and the comparator sorts
                    // such regions last.
                    region.index = Integer.parseInt(readValue(reader));

                    // The flip flag is only ever set to true here. A false argument leaves the
                    // Region's default value.
                    if (flip) {
                        region.flip = true;
                    }

                    //add to the current regions
                    regions.add(region);
                }
            }
        }
        catch (Exception ex) {
            //fatal error!
            throw new GdxRuntimeException("Error reading pack file: " + atlasFile, ex);
        }
        finally {
            try {
                // A failure while closing is ignored, so it cannot replace a parse exception or
                // stop the sort that follows.
                reader.close();
            }
            catch (IOException ignored) {
            }
        }

        // order the regions by index
        regions.sort(regionOrder);
    }

    /**
     * Splits the text after the colon at up to three commas, fills tupleValues from slot 0, and
     * returns the number of fields. For example, "xy: 12, 34" stores "12" and "34" and returns 2.
     * With four fields the loop ends at i = 3, and the rest of the line goes into slot 3. A line
     * with no comma throws.
     */
    static int readTuple (BufferedReader reader) throws IOException {
        String line = reader.readLine();
        int colon = line.indexOf(':');
        if (colon == -1) throw new GdxRuntimeException("Invalid line: " + line);
        int i = 0, lastMatch = colon + 1;
        for (i = 0; i < 3; i++) {
            int comma = line.indexOf(',', lastMatch);
            if (comma == -1) {
                if (i == 0) throw new GdxRuntimeException("Invalid line: " + line);
                break;
            }
            tupleValues[i] = line.substring(lastMatch, comma).trim();
            lastMatch = comma + 1;
        }
        tupleValues[i] = line.substring(lastMatch).trim();
        return i + 1;
    }

    /**
     * Although this is an instance method, it clears the static lists that every load shares.
     * System.gc only asks the runtime to collect; it does not force collection.
     */
    public void clear() {
        if (regions != null)
            regions.clear();
        if (pages != null)
            pages.clear();

        //suggest garbage collection
        System.gc();
    }
}
