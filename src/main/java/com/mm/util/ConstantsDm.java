package com.mm.util;

public class ConstantsDm
{
}
