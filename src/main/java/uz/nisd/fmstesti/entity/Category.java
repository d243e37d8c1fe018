package uz.nisd.fmstesti.entity;

/**
 * One category of the grid: its drawable id, its title and its cat_id, the number that
 * words.category_id holds.
 */
public class Category {
    private int image;
    private String title;
    private int catId;

    public Category(int image, String title, int catId) {
        this.image = image;
        this.title = title;
        this.catId = catId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getCatId() {
        return catId;
    }
}
