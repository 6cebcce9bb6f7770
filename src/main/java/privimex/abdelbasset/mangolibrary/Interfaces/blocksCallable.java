/*
 * Blocks callback; through globalCallable, its implementers also handle raw text, failure and no
 * network.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

import privimex.abdelbasset.mangolibrary.CustomObjects.BlocksObject;

/**
 * Receives the parsed home blocks, once every carousel follow-up has been answered.
 */
public interface blocksCallable extends globalCallable {
    void returnBlocks(BlocksObject blocksObject);
}
