/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Photo search. The shop's image recognition is not rebuilt; instead this rule ranks goods:
 * the uploaded picture's average colour (all pixels, decoded with javax.imageio) is compared with
 * each goods' colours (State.colours rgb of every colour the goods comes in), and goods are listed
 * by the smallest RGB distance between the average and any of their colours, nearest first (ties
 * by sales, then id). Goods farther than MAX_DISTANCE are left out. The upload endpoint also
 * serves the after-sale and procurement screens as a plain image upload: it keeps the file and
 * answers its URL.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class CatalogPhotoSearch {

    /** Largest RGB distance (0..441) of a goods colour from the picture's average still listed. */
    static final double MAX_DISTANCE = 160;

    private CatalogPhotoSearch() {
    }

    static void register(Router r) {
        r.post("/v1/imageSearch/upload.action", q -> {
            Req.Upload u = q.file();
            if (u == null || u.data.length == 0) {
                throw new Reply.Fail("FILE_EMPTY", "请选择图片");
            }
            if (!CommonRoutes.isImage(u.data)) {
                throw new Reply.Fail("FILE_TYPE_ERROR", "只能上传图片");
            }
            String name = CommonRoutes.store(u);
            return Reply.ok().put("url", Images.url(name)).put("fileName", name);
        });
        r.post("/v1/imageSearch/search.action", q -> {
            String img = q.required("img");
            String name = img.substring(img.lastIndexOf('/') + 1);
            int rgb = averageColour(name);
            State s = State.get();
            Map<Long, Double> distance = new LinkedHashMap<>();
            List<State.Goods> list = new ArrayList<>();
            for (State.Goods g : s.goods.values()) {
                if (!g.marketable) {
                    continue;
                }
                double best = Double.MAX_VALUE;
                for (Long c : g.colours) {
                    State.Colour col = s.colours.get(c);
                    if (col != null) {
                        best = Math.min(best, distance(rgb, Integer.parseInt(col.rgb, 16)));
                    }
                }
                if (best <= MAX_DISTANCE) {
                    distance.put(g.id, best);
                    list.add(g);
                }
            }
            list.sort(Comparator.comparingDouble((State.Goods g) -> distance.get(g.id))
                    .thenComparingInt(g -> -g.sales).thenComparingLong(g -> g.id));
            List<Object> out = new ArrayList<>();
            for (State.Goods g : Util.page(list, q.page(), q.size(10))) {
                out.add(Util.obj("goodsId", g.id, "spuId", CatalogRoutes.spu(g), "name", g.name,
                        "image", CatalogRoutes.mainImage(g), "price", g.price, "unit", g.unit));
            }
            return Reply.ok().put("list", out).put("colour", String.format("%06x", rgb));
        });
    }

    /** Average colour (0xrrggbb) of an uploaded picture; business errors when it is unknown or unreadable. */
    static int averageColour(String uploadName) {
        byte[] data = State.get().uploads.get(uploadName);
        if (data == null) {
            throw new Reply.Fail("IMAGE_NOT_EXIST", "图片不存在，请重新上传");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(data));
        } catch (Exception e) {
            image = null;
        }
        if (image == null) {
            throw new Reply.Fail("IMAGE_UNREADABLE", "无法识别该图片");
        }
        long r = 0;
        long g = 0;
        long b = 0;
        int w = image.getWidth();
        int h = image.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = image.getRGB(x, y);
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
        }
        long n = (long) w * h;
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    static double distance(int a, int b) {
        int dr = ((a >> 16) & 0xff) - ((b >> 16) & 0xff);
        int dg = ((a >> 8) & 0xff) - ((b >> 8) & 0xff);
        int db = (a & 0xff) - (b & 0xff);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
