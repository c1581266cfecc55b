/*
 * Base for card creators. It keeps the view type, list view, key and an int-keyed tag store, and
 * holds CardBinder listeners that getView callers run after binding. At construction it reflects
 * over the runtime subclass's public member classes. For each one that implements CardBinder, it
 * reads the static @DecoratorId fields and maps their string values to that class, and
 * getCreatorClass looks classes up by those values.
 */
package com.solrovia.discover.creator;

import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseCardCreator implements CardCreator {
    protected int viewType;

    protected ListView listView;

    protected ArrayList<CardBinder> listeners = new ArrayList<CardBinder>();

    /**
     * Scanning runs inside the super constructor, before subclass fields are initialized; it reads
     * only class metadata.
     */
    public BaseCardCreator() {
        super();
        // getClass() covers the subclass's inner classes.
        scanDecorators();
    }

    @Override
    public void addListener(CardBinder listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private SparseArray<Object> tags = new SparseArray<Object>();

    @Override
    public void setTag(int key, Object object) {
        tags.put(key, object);
    }

    protected Object getTag(int key) {
        return tags.get(key);
    }

    protected String key;

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Binders run in the order they were added, each getting the same view and data.
     */
    protected void notifyListeners(View view, Object data) {
        for (CardBinder l : listeners) {
            l.bind(view, data);
        }

    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private HashMap<String, Class<CardBinder>> decoratorMap;

    // Maps the values of @DecoratorId fields in public CardBinder inner classes to those classes.
    private void scanDecorators() {
        decoratorMap = new HashMap<String, Class<CardBinder>>();
        // getClasses returns public member classes, including inherited ones.
        Class[] innerClasses = getClass().getClasses();
        for (int i = 0; i < innerClasses.length; i++) {
            if (CardBinder.class.isAssignableFrom(innerClasses[i])) {
                Class innerClass = innerClasses[i];
                Field[] fields = innerClass.getFields();
                for (Field f : fields) {
                    DecoratorId annotation = f.getAnnotation(DecoratorId.class);
                    if (annotation != null) {
                        try {
                            // Reads the field with no instance; the key is the value's toString,
                            // and a repeated key replaces the earlier class.
                            Object decoratorKey = f.get(null);
                            if (decoratorKey != null)
                                decoratorMap.put(decoratorKey.toString(), innerClass);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    }

    @Override
    public Class<CardBinder> getCreatorClass(String key) {
        return decoratorMap.get(key);
    }

}
