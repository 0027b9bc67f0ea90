/*
 * Evaluates one bracketed array step of a JSON path, which is either a list of indexes or a slice
 * bounded by a start, an end, or both. evaluate first checks that the current model is an array.
 * It then turns the step into concrete indexes, normalizing or clamping slice bounds against the
 * array length, and hands each index to handleArrayIndex. Whether a missing or non-array model is
 * an error depends on isUpstreamDefinite: definite paths throw PathNotFoundException, while
 * indefinite ones skip the model.
 */
package com.jayway.jsonpath.internal.path;

import com.jayway.jsonpath.PathNotFoundException;
import com.jayway.jsonpath.internal.PathRef;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayPathToken extends PathToken {

    private final static Logger logger = LoggerFactory.getLogger(ArrayPathToken.class);

    /**
     * Each constructor sets one of these and leaves the other null. evaluate treats a non-null
     * slice operation as the slice case, and getPathFragment and isTokenDefinite test the index
     * operation.
     */
    private final ArrayIndexOperation arrayIndexOperation;
    private final ArraySliceOperation arraySliceOperation;

    ArrayPathToken(ArrayIndexOperation arrayIndexOperation) {
        this.arrayIndexOperation = arrayIndexOperation;
        this.arraySliceOperation = null;
    }

    ArrayPathToken(ArraySliceOperation arraySliceOperation) {
        this.arraySliceOperation = arraySliceOperation;
        this.arrayIndexOperation = null;
    }

    /**
     * Returns true only for a non-null array model. A null or non-array model throws when
     * everything upstream is definite, and otherwise returns false so the caller skips that model
     * quietly.
     */
    protected boolean checkArrayModel(String currentPath, Object model, EvaluationContextImpl ctx) {
        if (model == null) {
            if (isUpstreamDefinite()) {
                throw new PathNotFoundException("The path " + currentPath + " is null");
            } else {
                return false;
            }
        } else if (!ctx.jsonProvider().isArray(model)) {
            if (isUpstreamDefinite()) {
                throw new PathNotFoundException(String.format("Filter: %s can only be applied to arrays. Current context is: %s", this.toString(), model));
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void evaluate(String currentPath, PathRef pathRef, Object model, final EvaluationContextImpl ctx) {
        if (!checkArrayModel(currentPath, model, ctx)) {
            return;
        }

        if (null != this.arraySliceOperation) {
            evaluateSliceOperation(currentPath, pathRef, model, ctx);
        } else {
            evaluateIndexOperation(currentPath, pathRef, model, ctx);
        }
    }

    public void evaluateIndexOperation(String currentPath, PathRef pathRef, Object model, final EvaluationContextImpl ctx) {
        // Repeats the check from evaluate because this method is public and may be called
        // directly.
        if (!checkArrayModel(currentPath, model, ctx)) {
            return;
        }

        // A single index is taken from position 0 of the list; multiple indexes are visited in
        // list order, duplicates included.
        if (arrayIndexOperation.isSingleIndexOperation()) {
            handleArrayIndex(arrayIndexOperation.indexes().get(0), currentPath, model, ctx);
        } else {
            for (int index : arrayIndexOperation.indexes()) {
                handleArrayIndex(index, currentPath, model, ctx);
            }
        }
    }

    public void evaluateSliceOperation(String currentPath, PathRef pathRef, Object model, final EvaluationContextImpl ctx) {
        if (!checkArrayModel(currentPath, model, ctx)) {
            return;
        }

        switch (arraySliceOperation.operation()) {
            case SLICE_FROM:
                sliceFrom(arraySliceOperation, currentPath, pathRef, model, ctx);
                break;
            case SLICE_BETWEEN:
                sliceBetween(arraySliceOperation, currentPath, pathRef, model, ctx);
                break;
            case SLICE_TO:
                sliceTo(arraySliceOperation, currentPath, pathRef, model, ctx);
                break;
        }
    }

    @Override
    public String getPathFragment() {
        if (this.arrayIndexOperation != null) {
            return arrayIndexOperation.toString();
        } else {
            return arraySliceOperation.toString();
        }
    }

    @Override
    public boolean isTokenDefinite() {
        // Only a single index makes the token definite; index lists and every slice may produce
        // several results.
        if (this.arrayIndexOperation != null) {
            return arrayIndexOperation.isSingleIndexOperation();
        }
        return false;
    }

    /**
     * @param operation:   array slice operation
     * @param currentPath: current json path
     * @param pathRef:     path ref
     * @param model:       input model
     * @param ctx:         evaluation context
     */
    public void sliceBetween(ArraySliceOperation operation, String currentPath, PathRef pathRef, Object model, final EvaluationContextImpl ctx) {
        int arrayLength = ctx.jsonProvider().length(model);
        int from = operation.from();
        int to = operation.to();
        // Only the end is clamped to the length; the start is used as given. Example: length 5,
        // from 1 and to 10 give to 5, and the loop visits indexes 1 to 4.
        to = Math.min(arrayLength, to);

        if (from >= to || arrayLength == 0) { // nothing to return
            return;
        }

        logger.debug("Slice between indexes on array with length: {}. From index: {} to: {}. Input: {}", arrayLength, from, to, this.toString());


        for (int idx = from; idx < to; idx++) {
            handleArrayIndex(idx, currentPath, model, ctx);
        }
    }

    /**
     * @param operation:   array slice operation
     * @param currentPath: current json path
     * @param pathRef:     path ref
     * @param model:       input model
     * @param ctx:         evaluation context
     */
    public void sliceFrom(ArraySliceOperation operation, String currentPath, PathRef pathRef, Object model, final EvaluationContextImpl ctx) {
        int arrayLength = ctx.jsonProvider().length(model);
        int from = operation.from();
        // A negative start counts back from the end and is then clamped at 0. Example: with length
        // 5, from -2 becomes 3 and visits 3 and 4, while from -7 becomes -2, is clamped to 0 and
        // visits all five.
        if (from < 0) {
            from += arrayLength;
        }
        from = Math.max(0, from);
        logger.debug("Slice from index on array with length: {}. From index: {} to: {}. Input: {}", arrayLength, from, arrayLength - 1, this.toString());

        if (from >= arrayLength || arrayLength == 0) { // nothing to return
            return;
        }

        for (int idx = from; idx < arrayLength; idx++) {
            handleArrayIndex(idx, currentPath, model, ctx);
        }
    }

    /**
     * @param operation:   array slice operation
     * @param currentPath: current json path
     * @param pathRef:     path ref
     * @param model:       input model
     * @param ctx:         evaluation context
     */
    public void sliceTo(ArraySliceOperation operation, String currentPath, PathRef pathRef, Object model, final EvaluationContextImpl ctx) {
        int arrayLength = ctx.jsonProvider().length(model);
        // An empty array returns before any bound is computed.
        if (arrayLength == 0) {// nothing to return
            return;
        }

        int to = operation.to();
        // A negative end counts back from the end, and the result is capped at the length.
        // Example: with length 5, to -1 gives 4 and visits 0 to 3, to 10 gives 5 and visits all,
        // and to -7 gives -2, so the loop never runs.
        if (to < 0) {
            to += arrayLength;
        }
        to = Math.min(arrayLength, to);
        logger.debug("Slice to index on array with length: {}. From index: 0 to: {}. Input: {}", arrayLength, to, this.toString());

        for (int idx = 0; idx < to; idx++) {
            handleArrayIndex(idx, currentPath, model, ctx);
        }
    }
}
